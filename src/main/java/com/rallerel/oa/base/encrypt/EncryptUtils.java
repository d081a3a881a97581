/*
 * Hashes a string with SHA-1 and formats the 20-byte digest as 40 upper-case hex characters. A
 * null input, or a platform without SHA-1, gives "".
 */
package com.rallerel.oa.base.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * SHA-1 of the UTF-8 bytes as upper-case hex, e.g. "abc" gives
     * "A9993E364706816ABA3E25717850C26C9CD0D89D"; null gives "".
     */
    public static String encryptSHA1ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask removes sign extension: byte 0xA9 is -87, -87 >> 4 is -6, and -6 & 0x0f
                // is 10, which gives 'A', then 9 gives '9'.
                sb.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
