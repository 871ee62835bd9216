/*
 * One constant per outcome of a biometric prompt, enrollment or unenrollment, plus the user
 * switching to the password or turning biometric login off.
 */
package com.banking.bankinglibrary.fingerprint;

/**
 * What a biometric prompt or an enrollment request came to. LoginActivity.handleLoginEvent
 * matches these by ordinal, so the order must stay.
 */
public enum FingerPrintState {
    /**
     * Ordinals run from 0 here up to 13 for FINGERPRINT_DISABLED. Inserting or reordering a
     * constant shifts every later ordinal.
     */
    AUTHENTICATION_SUCCESS,
    AUTHENTICATION_FAILED,
    ENROLLMENT_SUCCESS,
    ENROLLMENT_ERROR,
    UNENROLLMENT_SUCCESS,
    UNENROLLMENT_ERROR,
    /** The prompt ended with an error; the event's code is BiometricPrompt's error code. */
    AUTHENTICATION_ERROR,
    TIMEOUT_ERROR,
    SYSTEM_ERROR,
    /** The stored value could not be decrypted; the event's message says so. */
    DECRYPTION_ERROR,
    HARDWARE_UNAVAILABLE,
    NOT_ENROLLED,
    /** The user chose to log in with the password. */
    USE_PASSWORD,
    /** The biometric login was switched off; the login screen is rebuilt. */
    FINGERPRINT_DISABLED
}
