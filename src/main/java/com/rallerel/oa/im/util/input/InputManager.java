package com.rallerel.oa.im.util.input;

import android.text.Editable;
import android.widget.EditText;

import java.text.BreakIterator;

/**
 * Edit helpers of the chat input.
 */
public class InputManager {

    /**
     * Deletes the selection, or the one character (a whole emoji included) before the cursor.
     */
    public static void backSpaceChatEdit(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text.toString());
        int prev = iterator.preceding(start);
        text.delete(prev == BreakIterator.DONE ? start - 1 : prev, start);
    }
}
