/*
 * Small helpers: an MD5 hex digest of a string, and closing a Closeable while ignoring errors.
 */
package com.cyvenor.task.http;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class Utility {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so each byte gives
                // exactly two hex digits and 16 bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, yields an empty string instead of throwing.
            return "";
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
