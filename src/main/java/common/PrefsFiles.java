/*
 * Tells whether a preferences file named name plus ".xml" exists in a directory.
 */
package common;

import java.io.File;

/**
 * Questions about the app's preference files.
 */
public final class PrefsFiles {
    public static boolean exists(String dir, String name) {
        return new File(dir, name + ".xml").exists();
    }
}
