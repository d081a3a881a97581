package com.rallerel.oa.im.util.input.patch;

/**
 * Prepares message text for display; emoji travel as plain unicode, so the text is shown as sent.
 */
public class EmojiPatch {

    public static CharSequence emojiPatch(String content) {
        return content == null ? "" : content;
    }
}
