// Stand-in for the Intuit secure-vault SDK: its vault status check. A vault is kept in the
// SharedPreferences file of its name (see vault.SecureVault).
package com.intuit.security;

import android.content.Context;

/**
 * Tells whether a vault holds data. init must have run once before check.
 */
public final class VaultUtils {
    private static Context context;

    public static void init(Context context) {
        VaultUtils.context = context.getApplicationContext();
    }

    public static SecureVaultException.SecureVaultErrors check(String name) {
        if (context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().isEmpty()) {
            return SecureVaultException.SecureVaultErrors.NO_DATA_FOUND;
        }
        return SecureVaultException.SecureVaultErrors.NO_ERROR;
    }
}
