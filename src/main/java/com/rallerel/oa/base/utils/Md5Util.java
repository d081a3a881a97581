/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, two per byte.
 */
package com.rallerel.oa.base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 作用：MD5加密算法
 */

public class Md5Util {

    public static String toMD5(String plain) {
        StringBuilder sb=new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on it; a null plain
            // throws NullPointerException.
            md.update(plain.getBytes());
            byte b[] = md.digest();
            int i;
            for (byte aB : b) {
                i = aB;
                // Java bytes are signed, so adding 256 maps them to 0..255 (byte -1 becomes 255,
                // written "ff"). Values under 16 get a leading zero, so 10 becomes "0a" rather
                // than "a".
                if (i < 0) i += 256;
                if (i < 16) sb.append("0");
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


}
