/*
 * Encrypts values with AES under a key derived from a string by SHA-256, Base64-encodes the
 * result, and stores it in PreferenceStore. save and load always use the device's ANDROID_ID as
 * that string, so stored values read back only on a device with the same id. encrypt accepts any
 * key, but decrypt only ever uses the device id.
 */
package common;

import android.provider.Settings;
import android.util.Base64;

import app.banking.PreferenceStore;

import com.banking.bankinglibrary.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Saved user ids, kept in the preferences encrypted with a key made from the device id.
 */
public final class CredentialStore {

    /**
     * The same text and key always give the same result, so it can name a file.
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFor(key));
            // PKCS5 padding fills whole 16-byte blocks: a 5-byte id becomes one block, and its 16
            // bytes Base64-encode to 24 characters.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null text, is rethrown unchecked as IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts what encrypt made with this device's id; null stays null.
     */
    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Only text encrypted under the current ANDROID_ID decrypts correctly; Base64 and
            // cipher errors come back as IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, keyFor(deviceId()));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null value removes the entry.
     */
    public static void save(String key, String value) {
        if (value == null) {
            // Removing the entry keeps a null away from encrypt, which would throw on it.
            PreferenceStore.remove(key);
        } else {
            PreferenceStore.putString(key, encrypt(value, deviceId()));
        }
    }

    /**
     * Returns null when nothing is saved under the key.
     */
    public static String load(String key) {
        return decrypt(PreferenceStore.getString(key));
    }

    static String deviceId() {
        // Reads ANDROID_ID from secure settings through Utils.context, which must already be set.
        return Settings.Secure.getString(Utils.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static SecretKeySpec keyFor(String key) throws Exception {
        // String.valueOf turns a null key into the text "null" before hashing.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        // SHA-256 gives 32 bytes; only the first 16 are used, giving a 128-bit AES key.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
