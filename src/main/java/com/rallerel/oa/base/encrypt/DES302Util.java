/*
 * Encrypts a UTF-8 string with DESede in CBC mode and returns Base64 text; decodeValue reverses
 * those steps in the opposite order. A new Cipher and key are built on every call, so the two
 * methods share no state. Errors such as a bad key, bad Base64 or a wrong key on decryption are
 * thrown to the caller.
 */
package com.rallerel.oa.base.encrypt;

import com.rallerel.oa.base.utils.Base64;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES（DESede/CBC/PKCS5Padding，IV "01234567"）加解密，密文为 Base64 字符串。
 * The key must be at least 24 bytes; only the first 24 are used.
 */
public class DES302Util {

    private static final String IV = "01234567";
    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    public static String encode(String secretKey, String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The 8-byte IV matches the DES block size of 8 bytes. With PKCS5 padding, 5 plaintext
        // bytes become 8 cipher bytes, which is 12 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, key(secretKey), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return Base64.encode(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decodeValue(String secretKey, String encryptText) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key(secretKey), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        // A wrong key or damaged ciphertext usually fails the padding check in doFinal and throws,
        // rather than returning wrong text.
        return new String(cipher.doFinal(Base64.decode(encryptText)), StandardCharsets.UTF_8);
    }

    private static Key key(String secretKey) throws Exception {
        // The key length counts UTF-8 bytes, so a character outside ASCII takes more than one of
        // the 24 bytes.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(StandardCharsets.UTF_8));
        return SecretKeyFactory.getInstance("desede").generateSecret(spec);
    }
}
