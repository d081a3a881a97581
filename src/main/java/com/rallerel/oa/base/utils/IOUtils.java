/*
 * Closes a Closeable without throwing: a null argument does nothing, and an IOException from close
 * is only printed.
 */
package com.rallerel.oa.base.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes quietly; a null stream is skipped.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
