/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using a fixed IV
 * and the first 24 characters of the key. Ciphertext travels as Base64 text, so decryptDES
 * reverses encryptDES when given the same key.
 */
package com.rallerel.oa.base.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @description: 3DES 加解密
 */
public class DES {

    /**
     * Both directions must use the same IV, or decryption fails or yields wrong text.
     */
    private static byte[] iv = {1,2,3,4,5,6,7,8};
    //加密
    public static String encryptDES(String encryptData, String encryptKey) throws Exception {
        // Throws StringIndexOutOfBoundsException for keys under 24 characters; 24 single-byte
        // characters give DESede its three 8-byte keys.
        encryptKey = encryptKey.substring(0,24);
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DESede");
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key,zeroIv);
        byte[] encryptedData = cipher.doFinal(encryptData.getBytes());
        return Base64.encode(encryptedData);
    }
    //解密
    public static String decryptDES(String decryptDes, String decryptKey) throws Exception {
        decryptKey = decryptKey.substring(0,24);
        byte[] byteMi = new Base64().decode(decryptDes);
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(decryptKey.getBytes(), "DESede");
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, key, zeroIv);
        byte decryptedData[] = cipher.doFinal(byteMi);
        // Uses the platform default charset, as getBytes does in encryptDES.
        return new String(decryptedData);
    }
}
