/*
 * Delegates to SecureVault.delete, which empties the vault and then removes its file.
 */
package vault;

/**
 * Removes a whole vault.
 */
public final class VaultCleaner {
    public static void clear(String name) {
        SecureVault.delete(name);
    }
}
