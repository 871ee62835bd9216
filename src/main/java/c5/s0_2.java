package c5;

import androidx.fragment.app.Fragment;

/**
 * Runtime permission requests made from fragments.
 */
public final class s0_2 {
    /**
     * Set when permission checks are to be skipped.
     */
    public static boolean a;

    public static void b(int requestCode, Fragment fragment, String permission) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }
}
