package com.obvelia.medical.obvelia.Helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES helpers for the encrypted fields the app stores and exchanges with the server.
 *
 * encrypt(key, iv, plain) is AES/CBC/PKCS5Padding with the UTF-8 bytes of key as the AES key (so
 * it must be 16, 24 or 32 characters; the app passes 32) and the UTF-8 bytes of iv as the IV
 * (16 characters). The result is Base64 text without line breaks, or null if encryption fails.
 *
 * Stored form, as written by DatabaseHandlerVideo and in the checksum HelperVolley sends:
 * <pre>
 *   randomKey (32 chars) + iv (16 chars) + encrypt(key, iv, plain) + encrypt(randomKey, iv, key).substring(0, 10)
 * </pre>
 * GetData(stored, key) drops the first 32 characters, takes the next 16 as the IV, drops the last
 * 10 characters and decrypts what is left with key. The server sends its encrypted fields in the
 * same form.
 *
 * encryptData(aes) gives the access_code sent next to such a checksum. No server key is known to
 * the app, so it carries the AES key as Base64 text of its UTF-8 bytes.
 */
public class CommonForVolley {

    private static final int RANDOM_KEY_LENGTH = 32;
    private static final int IV_LENGTH = 16;
    private static final int CHECK_LENGTH = 10;
    private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String GenerateIVKey() {
        return randomString(IV_LENGTH);
    }

    public static String GenerateRendomKey() {
        return randomString(RANDOM_KEY_LENGTH);
    }

    private static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return builder.toString();
    }

    public static String encrypt(String key, String iv, String plainText) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads back a value in the stored form described above. Returns null when it is too short,
     * null, or does not decrypt under key.
     */
    public static String GetData(String stored, String key) {
        try {
            String iv = stored.substring(RANDOM_KEY_LENGTH, RANDOM_KEY_LENGTH + IV_LENGTH);
            String cipherText = stored.substring(RANDOM_KEY_LENGTH + IV_LENGTH, stored.length() - CHECK_LENGTH);
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptData(String aes) {
        return Base64.encodeToString(aes.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
