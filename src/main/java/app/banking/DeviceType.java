/*
 * Classifies the device by the system's screen-size bucket rather than by pixel dimensions.
 */
package app.banking;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Tells a tablet from a phone by the screen size.
 */
public final class DeviceType {
    /**
     * True for a large or extra-large screen.
     */
    public static boolean isTablet() {
        // Masking keeps only the size bits; LARGE and XLARGE are the buckets at or above the
        // threshold.
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
