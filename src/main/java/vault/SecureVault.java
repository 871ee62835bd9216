package vault;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.banking.bankinglibrary.utils.Utils;
import com.intuit.security.SecureVaultException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An encrypted key-value vault kept in the SharedPreferences file of its name. Values are
 * encrypted with AES/GCM under a key derived from the password and salt given to open, so only
 * the same password and salt can read them back.
 */
public final class SecureVault {
    /** Entry holding the vault name encrypted, to tell a wrong password on open. */
    private static final String CHECK_KEY = "vault_check";

    private final String name;
    private final SharedPreferences prefs;
    private final SecretKeySpec key;

    private SecureVault(String name, String password, String salt) throws GeneralSecurityException {
        this.name = name;
        prefs = Utils.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 10000, 256);
        byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        key = new SecretKeySpec(derived, "AES");
    }

    /**
     * Opens the vault, creating it when it holds no data. Throws when the vault exists and the
     * password or salt is not the one it was created with.
     */
    public static SecureVault open(String name, String password, String salt) throws SecureVaultException {
        SecureVault vault;
        try {
            vault = new SecureVault(name, password, salt);
        } catch (GeneralSecurityException e) {
            throw new SecureVaultException(e.getMessage());
        }
        String check = vault.prefs.getString(CHECK_KEY, null);
        if (check == null) {
            vault.put(CHECK_KEY, name);
        } else if (!name.equals(vault.decrypt(check))) {
            throw new SecureVaultException("Wrong vault password");
        }
        return vault;
    }

    /**
     * Rows of {vault name, key, value} for the key, or null when it is not stored.
     */
    public String[][] fetch(String key) throws SecureVaultException {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return null;
        }
        return new String[][] {{name, key, decrypt(stored)}};
    }

    /**
     * Stores the value encrypted; a null value removes the key.
     */
    public void put(String key, String value) throws SecureVaultException {
        prefs.edit().putString(key, value == null ? null : encrypt(value)).apply();
    }

    /**
     * Waits until every value put so far is on disk.
     */
    public void commit() {
        prefs.edit().commit();
    }

    /**
     * Removes the vault's data and its file.
     */
    public static void delete(String name) {
        reset(name);
        Utils.context.deleteSharedPreferences(name);
    }

    /**
     * Empties the vault, so that the next open creates it anew.
     */
    public static void reset(String name) {
        Utils.context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private String encrypt(String value) throws SecureVaultException {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] stored = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecureVaultException(e.getMessage());
        }
    }

    private String decrypt(String value) throws SecureVaultException {
        try {
            byte[] stored = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, stored, 0, 12));
            return new String(cipher.doFinal(stored, 12, stored.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SecureVaultException(e.getMessage());
        }
    }
}
