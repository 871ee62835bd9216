/*
 * Holds the biometric vault once verify succeeds. put and commit require a prior successful
 * verify. clear forgets the vault and resets it by name, so the next use must verify again.
 */
package security;

import com.intuit.security.SecureVaultException;

import session.AppSession;
import vault.SecureVault;

/**
 * The vault of the biometric enrollment, named AppSession.biometricVaultName(). verify opens it; put and commit then
 * write to it.
 */
public class SecureStore {
    private SecureVault vault;

    /**
     * Opens the vault with the key and salt; false when they do not open it.
     */
    public boolean verify(String key, String salt) {
        try {
            vault = SecureVault.open(AppSession.biometricVaultName(), key, salt);
            return true;
        } catch (SecureVaultException | RuntimeException e) {
            vault = null;
            return false;
        }
    }

    public void put(String key, String value) throws SecureVaultException {
        vault.put(key, value);
    }

    public void commit() {
        vault.commit();
    }

    public void clear() {
        vault = null;
        // Resets the named vault itself, not just this object's reference to it.
        SecureVault.reset(AppSession.biometricVaultName());
    }
}
