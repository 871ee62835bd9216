package c5;

import android.content.pm.PackageManager;

import com.banking.bankinglibrary.utils.Utils;

/**
 * Whether the device can place phone calls.
 */
public final class t0_2 {
    public static boolean a() {
        return Utils.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
