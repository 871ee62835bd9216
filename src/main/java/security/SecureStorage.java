/*
 * Starts the vault library with a context; ComponentRegistry.init calls it.
 */
package security;

import android.content.Context;

import com.intuit.security.VaultUtils;

/**
 * Start-up of the secure vault library.
 */
public final class SecureStorage {
    public static void init(Context context) {
        VaultUtils.init(context);
    }
}
