/*
 * Symmetric string encryption used for stored configuration. The String-key overloads hash the key
 * with SHA-256 into a 256-bit AES key and delegate to the Key overloads, so the same key string
 * always gives the same key. Encryption puts a fresh random IV in front of the GCM output and
 * Base64-encodes the whole; decryption splits it back apart at byte 12.
 */
package app.banking;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM encryption with a key made from a key string (its SHA-256). The result is Base64 of
 * a random 12-byte IV followed by the cipher text.
 */
public final class CryptoUtils {
    public static String encrypt(String plain, String key) throws Exception {
        return encrypt(plain, keyFor(key));
    }

    public static String decrypt(String encrypted, String key) throws Exception {
        return decrypt(encrypted, keyFor(key));
    }

    public static String encrypt(String plain, Key key) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // doFinal appends the 128-bit tag, so the cipher text is 16 bytes longer than the UTF-8
        // plain text; e.g. 5 plain bytes give 12 + 21 = 33 bytes before Base64.
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted, Key key) throws GeneralSecurityException {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
        // Throws a GeneralSecurityException when the tag does not verify, as with a different key.
        // Input shorter than 12 bytes fails earlier, when GCMParameterSpec throws
        // IllegalArgumentException.
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    static SecretKeySpec keyFor(String key) throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
