/*
 * Runs a biometric prompt bound to an AES/CBC cipher whose Keystore key requires user
 * authentication. The expected order is: set listener and mode, call initCipher (to encrypt, or to
 * decrypt with the saved IV), wrap cipher in a CryptoObject, then call authenticate. On success,
 * the callback uses that same cipher field. In mode 1 it encrypts FingerPrintController's random
 * key; in mode 2 it decrypts the Base64 value stored as fp_en. Either way it reports to listener
 * as a LoginEvent. Because the helper is a singleton, all callers share these fields.
 */
package app.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import app.banking.PreferenceStore;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;
import com.banking.bankinglibrary.fingerprint.FingerPrintState;
import com.banking.bankinglibrary.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Shows the system biometric prompt over an AES/CBC cipher. In mode 1 (enrollment) a passed
 * prompt encrypts the controller's random key; in mode 2 (login) it decrypts the value stored
 * under fp_en. Either way the listener gets a LoginEvent.
 */
public final class BiometricHelper {
    /**
     * Alias of the Keystore key; once created, it is reused across runs.
     */
    private static final String KEY_NAME = "biometric_login_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    private static BiometricHelper instance;
    /** Used where no Android Keystore exists (a host JVM); lives as long as the process. */
    private static SecretKey memoryKey;

    public interface Listener {
        void updateState(LoginEvent state);
    }

    public Listener listener;
    public int mode;
    public Cipher cipher;
    public CancellationSignal cancellationSignal;
    public final FingerprintManager fingerprintManager =
            (FingerprintManager) Utils.context.getSystemService(Context.FINGERPRINT_SERVICE);

    public static synchronized BiometricHelper getInstance() {
        if (instance == null) {
            instance = new BiometricHelper();
        }
        return instance;
    }

    /**
     * Makes cipher for Cipher.ENCRYPT_MODE (1, the IV is ignored) or Cipher.DECRYPT_MODE (2, with
     * the IV of the encryption); false when it cannot be made.
     */
    public boolean initCipher(int cipherMode, byte[] iv) {
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            // For encryption the provider picks a fresh IV, which getIV reads back later.
            // Decryption must be given that same IV, or the first block comes out wrong.
            if (cipherMode == Cipher.ENCRYPT_MODE) {
                cipher.init(cipherMode, getKey());
            } else {
                cipher.init(cipherMode, getKey(), new IvParameterSpec(iv));
            }
            return true;
        } catch (GeneralSecurityException | IOException e) {
            // Any key or cipher failure ends here, is logged, and gives false.
            Utils.logError();
            return false;
        }
    }

    public void authenticate(BiometricPrompt.CryptoObject cryptoObject, Context context, Fragment fragment) {
        final BiometricPrompt prompt = new BiometricPrompt(fragment, new PromptCallback());
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(BiometricUtils.getBiometricName(context))
                .setNegativeButtonText(context.getString(R.string.biometric_prompt_negative_btn_text))
                .build();
        cancellationSignal = new CancellationSignal();
        // Cancelling the signal closes the prompt, so callers can abort it from outside.
        cancellationSignal.setOnCancelListener(prompt::cancelAuthentication);
        prompt.authenticate(promptInfo, cryptoObject);
    }

    /**
     * The Keystore key (made on first use, usable only after a passed prompt), else the key in
     * memory.
     */
    private static SecretKey getKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            // The fallback key is made once and kept in a static field, so encryption and
            // decryption within one process match. Values encrypted with it cannot be read after
            // the process restarts.
            if (memoryKey == null) {
                memoryKey = KeyGenerator.getInstance("AES").generateKey();
            }
            return memoryKey;
        }
        // An Android Keystore must be loaded with load(null) before use; it takes no stream or
        // password.
        keyStore.load(null);
        if (!keyStore.containsAlias(KEY_NAME)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Requiring user authentication makes the key usable only through a cipher unlocked by
            // a passed prompt.
            generator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build());
            generator.generateKey();
        }
        return (SecretKey) keyStore.getKey(KEY_NAME, null);
    }

    private class PromptCallback extends BiometricPrompt.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            // cipher is the one in the CryptoObject the prompt has just unlocked
            LoginEvent event;
            try {
                if (mode == 1) {
                    byte[] encrypted = cipher.doFinal(
                            FingerPrintController.getInstance().getRandomKey().getBytes(StandardCharsets.UTF_8));
                    // Both the cipher text and the IV are returned, so they can be kept and later
                    // used with initCipher(Cipher.DECRYPT_MODE, iv).
                    event = new LoginEvent(Base64.encodeToString(encrypted, Base64.DEFAULT),
                            Base64.encodeToString(cipher.getIV(), Base64.DEFAULT), null,
                            FingerPrintState.AUTHENTICATION_SUCCESS, null, 0);
                } else {
                    // fp_en must hold Base64 text. A missing value makes Base64.decode fail with
                    // an unchecked exception instead of the decryption error below.
                    byte[] decrypted = cipher.doFinal(
                            Base64.decode(PreferenceStore.getString("fp_en"), Base64.DEFAULT));
                    event = new LoginEvent(null, null, null, FingerPrintState.AUTHENTICATION_SUCCESS,
                            new String(decrypted, StandardCharsets.UTF_8), 0);
                }
            } catch (GeneralSecurityException e) {
                // A wrong key, IV or padding lands here as DECRYPTION_ERROR with code -1.
                event = new LoginEvent(null, null, Utils.getString(R.string.fingerprint_decryption_error),
                        FingerPrintState.DECRYPTION_ERROR, null, -1);
            }
            listener.updateState(event);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Pressing the negative button maps to USE_PASSWORD; every other error code reports
            // AUTHENTICATION_ERROR.
            FingerPrintState state = errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                    ? FingerPrintState.USE_PASSWORD : FingerPrintState.AUTHENTICATION_ERROR;
            listener.updateState(new LoginEvent(null, null, errString.toString(), state, null, errorCode));
        }
    }
}
