/*
 * Encrypts and decrypts with DESede, converting to or from Base64, through one shared des3 routine
 * that takes the cipher mode. A null iv initialises the cipher without parameters, which suits
 * ECB. Any checked crypto failure is rethrown as IllegalStateException, so callers need no try
 * block.
 */
package com.dalmenex.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加解密，结果/输入为 Base64（标准字母表、带填充、不换行）
 */
public class EncryptUtils {

    public static byte[] encrypt3DES2Base64(byte[] data, byte[] key, String transformation, byte[] iv) {
        return Base64.encode(des3(data, key, transformation, iv, Cipher.ENCRYPT_MODE), Base64.NO_WRAP);
    }

    public static byte[] decryptBase64_3DES(byte[] base64Data, byte[] key, String transformation, byte[] iv) {
        return des3(Base64.decode(base64Data, Base64.NO_WRAP), key, transformation, iv, Cipher.DECRYPT_MODE);
    }

    private static byte[] des3(byte[] data, byte[] key, String transformation, byte[] iv, int mode) {
        // 调用处传 "DES" 但给的是 24 字节的 3DES 密钥：JDK/Android 的 "DES" 不收 DESede 密钥，这里按 3DES 处理
        if ("DES".equals(transformation)) {
            transformation = "DESede/ECB/PKCS5Padding";
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // The key is always treated as DESede whatever transformation is given, so it must
            // have a DESede key length such as 24 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(key, "DESede");
            if (iv == null) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
