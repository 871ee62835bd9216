/*
 * Checks a fixed list of common su locations and reports the device as rooted as soon as any one
 * of them exists.
 */
package app.banking;

import java.io.File;

/**
 * Tells whether the device is rooted, by looking for the su binary.
 */
public final class RootDetector {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/data/local/su", "/data/local/xbin/su"};

    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            // Only the file's presence is checked; it need not be executable.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
