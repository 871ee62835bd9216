/*
 * A result record passed from BiometricHelper to its listener; which fields are filled depends on
 * the outcome, and the rest are null.
 */
package app.fingerprint;

import com.banking.bankinglibrary.fingerprint.FingerPrintState;

/**
 * The outcome of a biometric prompt or enrollment step: the encrypted value and IV after an
 * enrollment prompt, the decrypted value after a login prompt, or an error message and code.
 */
public class LoginEvent {
    public final String encryptedValue;
    public final String iv;
    public final String message;
    /**
     * state is the only field that can change after construction.
     */
    public FingerPrintState state;
    public final String decryptedValue;
    /**
     * 0 after success, -1 for a decryption error, or otherwise the prompt's error code.
     */
    public final int code;

    public LoginEvent(String encryptedValue, String iv, String message, FingerPrintState state,
            String decryptedValue, int code) {
        this.encryptedValue = encryptedValue;
        this.iv = iv;
        this.message = message;
        this.state = state;
        this.decryptedValue = decryptedValue;
        this.code = code;
    }
}
