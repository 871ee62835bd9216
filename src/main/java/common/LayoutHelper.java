/*
 * Reports whether the device's screen counts as large, read from the app context's configuration.
 */
package common;

import android.content.res.Configuration;

import com.banking.bankinglibrary.utils.Utils;

/**
 * Questions about the screen the app runs on.
 */
public final class LayoutHelper {
    public static boolean isLargeScreen() {
        // Masking keeps only the size bits; the size constants rise from small to extra large, so
        // the >= test also accepts extra-large screens.
        int size = Utils.context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
