/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding, using the same key string bytes as
 * both key material and IV.
 */
package com.youdao.sdk.app.other;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public abstract class DesEncryptor {

    public static byte[] encrypt(String key, String content) throws Exception {
        // `getBytes` uses the platform default charset for both content and key.
        byte[] datas = content.getBytes();
        try {
            // `DESKeySpec` needs at least 8 key bytes, and the IV below must be exactly 8 bytes
            // for DES CBC, so the key string must encode to exactly 8 bytes or `init` throws.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(key.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            byte[] encryptedData = cipher.doFinal(datas);
            return encryptedData;
        } catch (Exception e) {
            // Every failure is rethrown wrapped in a plain `Exception`.
            throw new Exception(e);
        }

    }
}
