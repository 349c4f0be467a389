/*
 * Encrypts and decrypts strings with AES using a key derived from the static KEY. The key text is
 * MD5-hashed to 32 lowercase hex characters, and their UTF-8 bytes fill a 32-byte AES-256 key.
 * encode turns UTF-8 text into Base64 ciphertext and decode reverses it. Both print the stack
 * trace and return an empty string on any failure, so callers cannot tell a failure from the
 * decoded result of an empty plaintext.
 */
package com.solnenia.commonutil;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * Public and mutable, and read on every encode and decode call, so changing it changes the key
     * for both; text encoded before the change no longer decodes.
     */
    public static String KEY = "AES_KEY_PLACEHOLDER";

    /**
     * A null eData raises NullPointerException inside the try, which the catch takes, so the
     * caller gets an empty string rather than an exception.
     */
    public static String encode(String eData) throws NullPointerException {
        try {
            SecretKeySpec skey = getKey(md5(KEY));
            byte[] bytes = eData.getBytes("UTF8");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            byte[] encrypted = cipher.doFinal(bytes);
            // Base64.DEFAULT wraps lines and appends a newline; decode uses the same flag, so it
            // accepts this form.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decode(String str) {
        try {
            SecretKeySpec skey = getKey(md5(KEY));
            // The Base64 text is ASCII, so the platform default charset in getBytes() yields the
            // same bytes as UTF-8.
            byte[] encrypteddata = Base64.decode(str.getBytes(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skey);
            byte[] result = cipher.doFinal(encrypteddata);
            return new String(result, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies at most 32 bytes of strKey into a zero-filled 256-bit key: shorter input leaves
     * trailing zeros and longer input is cut. Callers here pass a 32-character hex MD5 string, so
     * all 32 bytes come from it.
     */
    private static SecretKeySpec getKey(String strKey) throws UnsupportedEncodingException {
        int keyLength = 256;
        byte[] keyBytes = new byte[keyLength / 8];
        Arrays.fill(keyBytes, (byte) 0x0);
        byte[] bytes = strKey.getBytes("UTF-8");
        int length =
                bytes.length < keyBytes.length ? bytes.length : keyBytes.length;
        System.arraycopy(bytes, 0, keyBytes, 0, length);
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * MD5码。32位
     */
    public static String md5(String encrypted) {
        byte[] defaultBytes;
        try {
            defaultBytes = encrypted.getBytes("UTF-8");
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(defaultBytes);
            byte[] messageDigest = algorithm.digest();
            StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
            for (byte data : messageDigest) {
                // Bytes below 0x10 get a leading zero so each byte yields two hex digits, e.g.
                // 0x0a becomes "0a", which keeps the result at 32 characters.
                if ((data & 0xff) < 0x10) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(data & 0xff));
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }
}
