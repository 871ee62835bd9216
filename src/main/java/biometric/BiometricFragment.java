/*
 * The check runs in onResume, so the prompt starts again each time the screen comes back to the
 * foreground. The fragment passes itself to startAuthentication. As a FingerPrintStateListener, it
 * then receives each LoginEvent in onStateChanged and hands it on.
 */
package biometric;

import com.intuit.security.SecureVaultException.SecureVaultErrors;
import com.intuit.security.VaultUtils;

import com.banking.bankinglibrary.activities.fragment.FingerprintLoginFragment;
import com.banking.bankinglibrary.controller.IFSFragmentController;

import app.fingerprint.FingerPrintController;
import app.fingerprint.LoginEvent;
import session.AppSession;

/**
 * The place of the biometric login on the epoxy login screen, registered under its container id.
 * While the enrolment's vault holds data (clearing the enrolment empties it), each resume shows the
 * biometric prompt; every outcome goes to the host activity.
 */
public class BiometricFragment extends IFSFragmentController
        implements FingerPrintController.FingerPrintStateListener {

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions must hold: biometric login must be enabled, and the vault check must
        // report anything but NO_DATA_FOUND. Any other vault result still starts the prompt.
        if (FingerPrintController.isFingerprintEnabled() && VaultUtils.check(AppSession.biometricVaultName()) != SecureVaultErrors.NO_DATA_FOUND) {
            FingerPrintController.getInstance().startAuthentication(this, requireContext(), this);
        }
    }

    /**
     * The host activity must implement FingerprintLoginFragment.FingerprintLoginListener;
     * otherwise this cast throws ClassCastException on the first state change.
     */
    @Override
    public void onStateChanged(LoginEvent state) {
        ((FingerprintLoginFragment.FingerprintLoginListener) requireActivity()).handleLoginEvent(state);
    }
}
