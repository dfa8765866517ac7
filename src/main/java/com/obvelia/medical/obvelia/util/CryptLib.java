package com.obvelia.medical.obvelia.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding under the SHA-256 of a key string. Each message gets a fresh 16-byte IV,
 * carried in front of the ciphertext; the result is Base64 of IV + ciphertext. HelperVolley
 * encrypts request bodies and decrypts replies with it under Constant.key.
 */
public class CryptLib {

    private static final int IV_SIZE = 16;
    private final Cipher cipher;
    private final SecureRandom secureRandom = new SecureRandom();

    public CryptLib() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public synchronized String encryptPlainTextWithRandomIV(String plainText, String key) throws Exception {
        byte[] iv = new byte[IV_SIZE];
        secureRandom.nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[IV_SIZE + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_SIZE);
        System.arraycopy(encrypted, 0, out, IV_SIZE, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public synchronized String decryptCipherTextWithRandomIV(String cipherText, String key) throws Exception {
        byte[] in = Base64.getDecoder().decode(cipherText);
        IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(in, 0, IV_SIZE));
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), iv);
        return new String(cipher.doFinal(in, IV_SIZE, in.length - IV_SIZE), StandardCharsets.UTF_8);
    }

    /** SHA-256 of the key string, truncated to 32 bytes (AES-256). */
    private static SecretKeySpec secretKey(String key) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 32), "AES");
    }
}
