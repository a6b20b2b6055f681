package com.elvetor.ad.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Signs a request parameter for the ad server: AES of the text with the key, in Base64. */
public class Aes {
    public static String encode(String text, String key) {
        try {
            byte[] raw = new byte[16];
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(keyBytes, 0, raw, 0, Math.min(16, keyBytes.length));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
