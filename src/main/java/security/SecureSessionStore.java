/*
 * Holds one user's session vault, named by storeName, which must be set before restore. restore
 * opens the vault; save, saveTokens and read then work on it, and a failed restore leaves no vault
 * open. isReady checks that the open vault is the named one, and isValid checks that a login hash
 * was saved.
 */
package security;

import com.intuit.security.SecureVaultException;

import session.AppSession;
import vault.SecureVault;

/**
 * A user's session vault (storeName), opened with the login's password hash and user name. It
 * holds the session tokens and, once saved, the login's hash and user name.
 */
public class SecureSessionStore {
    private static final String HASH_KEY = "hash";
    private static final String USERNAME_KEY = "username";

    public String storeName;
    public SecureVault vault;

    /**
     * The vault storeName is the one that is open.
     */
    public boolean isReady() {
        // A vault opened under an earlier storeName counts as not ready once storeName changes.
        return vault != null && vault.name.equals(storeName);
    }

    /**
     * The open vault holds a saved login.
     */
    public boolean isValid() {
        return read(HASH_KEY) != null;
    }

    /**
     * Opens the vault storeName (set for this user by LoginSessionHelper.isSessionValid); false
     * when the hash and user name do not open it.
     */
    public boolean restore(String userId, String hash, String username) {
        try {
            vault = SecureVault.open(storeName, hash, username);
            return true;
        } catch (SecureVaultException e) {
            // Clearing the vault keeps isReady and read from using a vault left over from an
            // earlier open.
            vault = null;
            return false;
        }
    }

    /**
     * Saves the login's hash and user name into the open vault.
     */
    public boolean save(String hash, String username) {
        // Needs an open vault from a successful restore; the commit comes only after both puts, so
        // a failing put leaves nothing committed by this call.
        try {
            vault.put(HASH_KEY, hash);
            vault.put(USERNAME_KEY, username);
            vault.commit();
            return true;
        } catch (SecureVaultException e) {
            return false;
        }
    }

    /**
     * Keeps the login's session token and consumer token in the open vault.
     */
    public boolean saveTokens(String sessionToken, String consumerToken) {
        try {
            vault.put(AppSession.sessionTokenKey(), sessionToken);
            vault.put(AppSession.consumerTokenKey(), consumerToken);
            vault.commit();
            return true;
        } catch (SecureVaultException e) {
            return false;
        }
    }

    /**
     * The stored value of the key, or null when the vault is closed or lacks it.
     */
    public String read(String key) {
        try {
            String[][] rows = vault == null ? null : vault.fetch(key);
            // When several rows come back, the last row's third column is taken as the value; for
            // two rows that is rows[1][2].
            return rows == null ? null : rows[rows.length - 1][2];
        } catch (SecureVaultException e) {
            return null;
        }
    }
}
