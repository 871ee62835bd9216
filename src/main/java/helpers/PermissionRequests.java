/*
 * Sends single-permission runtime requests from a fragment and holds a global flag for skipping
 * checks.
 */
package helpers;

import androidx.fragment.app.Fragment;

/**
 * Runtime permission requests made from fragments.
 */
public final class PermissionRequests {
    /**
     * Set when permission checks are to be skipped.
     */
    public static boolean skipChecks;

    public static void request(int requestCode, Fragment fragment, String permission) {
        // The answer comes back through the fragment's onRequestPermissionsResult with this
        // requestCode.
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }
}
