/*
 * Decrypts Base64 text with triple DES in CBC mode with PKCS5 padding. The key and IV are taken as
 * UTF-8 strings, and the plaintext is returned decoded as UTF-8.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 3DES(DESede/CBC/PKCS5Padding)，密文为Base64
 */
public class Common3DESUtil {

    public static String decode3DES(String data, String iv, String key) throws Exception {
        // DESedeKeySpec uses the first 24 key bytes and throws if there are fewer; the IV must be
        // exactly 8 bytes.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        // A wrong key or IV, or damaged input, usually fails the padding check and throws here.
        return new String(cipher.doFinal(Base64.decodeBase64(data)), StandardCharsets.UTF_8);
    }
}
