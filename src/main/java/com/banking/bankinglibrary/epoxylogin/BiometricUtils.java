/*
 * Static helpers that read the package manager and BiometricManager. isFaceUnlock decides between
 * face and fingerprint, and getBiometricType and getBiometricName both go through it, so the type
 * and the shown name always agree. The two availability checks differ only in whether a device
 * with nothing enrolled counts.
 */
package com.banking.bankinglibrary.epoxylogin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.biometric.BiometricManager;

import com.banking.bankinglibrary.R;

/**
 * What biometric the device offers for login, and whether it can be used.
 */
public final class BiometricUtils {
    /** The "turn on biometric login" dialog last built, so a second one is not shown over it. */
    public static AlertDialog fingerPrintAlertDialog;

    /** The credential type sent to the bank under its name. */
    public enum BiometricType {
        FINGERPRINT,
        FACE
    }

    /**
     * The device has face authentication and no fingerprint sensor.
     */
    public static boolean isFaceUnlock(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // A device with both face and fingerprint counts as fingerprint.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
                && !packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    public static BiometricType getBiometricType(Context context) {
        return isFaceUnlock(context) ? BiometricType.FACE : BiometricType.FINGERPRINT;
    }

    public static String getBiometricName(Context context) {
        return context.getString(isFaceUnlock(context) ? R.string.biometric_name_face : R.string.biometric_name_fingerprint);
    }

    /**
     * The device has strong biometric hardware, set up or not.
     */
    public static boolean isBiometricSupported(Context context) {
        int status = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // NONE_ENROLLED counts because the hardware is there. No hardware, unavailable hardware
        // and every other status give false.
        return status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    /**
     * A strong biometric is enrolled and usable.
     */
    public static boolean isBiometricSetUp(Context context) {
        // Only BIOMETRIC_SUCCESS counts. A device with hardware but nothing enrolled gives false
        // here and true in isBiometricSupported.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
