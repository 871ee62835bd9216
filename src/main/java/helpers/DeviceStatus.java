/*
 * Answers two device questions through the app context held in Utils: whether the current user has
 * restrictions and whether the hardware supports telephony.
 */
package helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.UserManager;

import com.banking.bankinglibrary.utils.Utils;

/**
 * The state of the device the app runs on.
 */
public final class DeviceStatus {
    /**
     * True when the current user runs under restrictions set on the device.
     */
    public static boolean isRestricted() {
        UserManager userManager = (UserManager) Utils.context.getSystemService(Context.USER_SERVICE);
        // A missing user service gives false; otherwise any entry in the restrictions bundle
        // counts as restricted.
        return userManager != null && !userManager.getUserRestrictions().isEmpty();
    }

    /**
     * Whether the device can place phone calls.
     */
    public static boolean hasTelephony() {
        return Utils.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
