/*
 * Thin decryption helpers: configuration text goes straight to CryptoUtils.decrypt with the same
 * key string, and a user id goes through CredentialStore.decrypt with the result trimmed.
 */
package app.banking;

import common.CredentialStore;

/**
 * Decrypts stored configuration (the pair of CryptoUtils.encrypt) and turns an encrypted user id
 * back into the user name.
 */
public final class ConfigCrypto {
    /**
     * Throws whatever CryptoUtils.decrypt throws, including when the key is wrong or the text has
     * been altered.
     */
    public static String decrypt(String encrypted, String key) throws Exception {
        return CryptoUtils.decrypt(encrypted, key);
    }

    /** The plain, trimmed user name of an encrypted user id; null for null. */
    public static String normalizeUserName(String userId) {
        String userName = CredentialStore.decrypt(userId);
        return userName == null ? null : userName.trim();
    }
}
