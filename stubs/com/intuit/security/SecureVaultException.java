// Stand-in for the Intuit secure-vault SDK: the exception its vault calls throw.
package com.intuit.security;

/**
 * A vault could not be opened or read (wrong password or salt, damaged data).
 */
public class SecureVaultException extends Exception {
    /**
     * What a vault check reports.
     */
    public enum SecureVaultErrors {
        NO_ERROR,
        NO_DATA_FOUND
    }

    public SecureVaultException(String message) {
        super(message);
    }
}
