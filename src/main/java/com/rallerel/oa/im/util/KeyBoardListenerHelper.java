package com.rallerel.oa.im.util;

/**
 * Soft keyboard watcher of the chat screen; the screen holds none yet, so it only has the
 * release call the screen makes when it closes.
 */
public class KeyBoardListenerHelper {

    public void destroy() {
    }
}
