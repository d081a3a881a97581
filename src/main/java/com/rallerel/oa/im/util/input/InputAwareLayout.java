/*
 * Tracks which of two input surfaces is open: the soft keyboard, through an isKeyboardOpen flag
 * that only this class's show and hide calls change, and one KeyboardHeightFrameLayout panel held
 * in currentInput. Each show path first closes the other surface. This keeps the keyboard and a
 * panel from being requested together.
 */
package com.rallerel.oa.im.util.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Root of a chat screen: switches between the soft keyboard and the panels under the input
 * ({@link KeyboardHeightFrameLayout}), one at a time.
 */
public class InputAwareLayout extends LinearLayout {
    /**
     * The fixed panel height in dp, converted to pixels on each show.
     */
    private static final int DEFAULT_PANEL_DP = 260;
    private KeyboardHeightFrameLayout currentInput;
    private boolean isKeyboardOpen;

    public InputAwareLayout(Context context) {
        super(context);
    }

    public InputAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputAwareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardHeightFrameLayout getCurrentInput() {
        return currentInput;
    }

    public boolean isInputOpen() {
        return isKeyboardOpen || (currentInput != null && currentInput.isShowing());
    }

    /**
     * Shows input in place of the keyboard or of the panel shown before.
     */
    public void show(EditText imeTarget, KeyboardHeightFrameLayout input, boolean immediate) {
        if (isKeyboardOpen) {
            // imeTarget supplies the window token for closing the keyboard; if it is null, only
            // the flag is cleared.
            hideSoftkey(imeTarget, null);
        }
        if (currentInput != null && currentInput != input) {
            currentInput.hide();
        }
        // At density 3 this gives 780 px.
        input.show((int) (DEFAULT_PANEL_DP * getResources().getDisplayMetrics().density));
        currentInput = input;
    }

    public void showSoftkey(EditText inputTarget) {
        // The panel is closed even when inputTarget is null and no keyboard is then shown.
        hideAttachedInput(true);
        if (inputTarget == null) {
            return;
        }
        inputTarget.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputTarget, 0);
        }
        isKeyboardOpen = true;
    }

    public void hideSoftkey(EditText inputTarget, Runnable runAfterClose) {
        if (inputTarget != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputTarget.getWindowToken(), 0);
            }
        }
        isKeyboardOpen = false;
        if (runAfterClose != null) {
            runAfterClose.run();
        }
    }

    /**
     * Closes whichever is open, the keyboard or the panel.
     */
    public void hideCurrentInput(EditText inputTarget) {
        if (isKeyboardOpen) {
            hideSoftkey(inputTarget, null);
        }
        hideAttachedInput(true);
    }

    /**
     * Hides the panel and forgets it, so isInputOpen then depends only on the keyboard flag.
     */
    public void hideAttachedInput(boolean instant) {
        if (currentInput != null) {
            currentInput.hide();
        }
        currentInput = null;
    }
}
