/*
 * Derives an AES key once per instance from the password and salt, then routes every put and fetch
 * through private encrypt and decrypt helpers that turn crypto failures into SecureVaultException.
 * open builds the instance and checks a marker entry under CHECK_KEY. If the marker is absent, the
 * vault is new and the marker is written. If it is present, it must decrypt back to the vault
 * name. The static reset and delete work on the preferences file by name alone, with no key, so
 * they can wipe a vault whose password is lost.
 */
package vault;

import android.content.Context;
import android.content.SharedPreferences;

import com.banking.bankinglibrary.utils.Utils;
import com.intuit.security.SecureVaultException;

import app.banking.CryptoUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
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

    public final String name;
    private final SharedPreferences prefs;
    /**
     * Every encrypt and decrypt of this instance uses this key.
     */
    private final SecretKeySpec key;

    private SecureVault(String name, String password, String salt) throws GeneralSecurityException {
        this.name = name;
        prefs = Utils.context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // PBKDF2 runs 10000 iterations and gives a 256-bit output, so the AES key is 32 bytes; the
        // salt string is taken as its UTF-8 bytes.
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
        // The marker shares the preferences with user values, so a caller storing its own value
        // under CHECK_KEY would change what this check compares.
        String check = vault.prefs.getString(CHECK_KEY, null);
        if (check == null) {
            // The marker is written with apply, so on a new vault it reaches disk later unless
            // commit is called.
            vault.put(CHECK_KEY, name);
        } else if (!name.equals(vault.decrypt(check))) {
            // Reached when the marker decrypts to a name other than this one. A
            // GeneralSecurityException from decrypt ends as SecureVaultException before this
            // point.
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
        // A single row, since a key holds one value.
        return new String[][] {{name, key, decrypt(stored)}};
    }

    /**
     * Stores the value encrypted; a null value removes the key.
     */
    public void put(String key, String value) throws SecureVaultException {
        // The editor applies the change in memory at once and writes it to disk in the background.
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
        // The clear is committed synchronously before the file is removed.
        reset(name);
        Utils.context.deleteSharedPreferences(name);
    }

    /**
     * Empties the vault, so that the next open creates it anew.
     */
    public static void reset(String name) {
        // commit writes synchronously; with the marker gone, any password and salt will open the
        // vault next time.
        Utils.context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
    }

    private String encrypt(String value) throws SecureVaultException {
        try {
            return CryptoUtils.encrypt(value, key);
        } catch (GeneralSecurityException e) {
            throw new SecureVaultException(e.getMessage());
        }
    }

    private String decrypt(String value) throws SecureVaultException {
        try {
            return CryptoUtils.decrypt(value, key);
        } catch (GeneralSecurityException e) {
            throw new SecureVaultException(e.getMessage());
        }
    }
}
