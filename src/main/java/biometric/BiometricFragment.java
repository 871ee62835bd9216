package biometric;

import androidx.activity.o_2;

import com.banking.bankinglibrary.activities.fragment.FingerprintLoginFragment;
import com.banking.bankinglibrary.controller.IFSFragmentController;

import app.banking.PreferenceStore;
import app.fingerprint.FingerPrintController;
import app.fingerprint.LoginEvent;

/**
 * The place of the biometric login on the epoxy login screen, registered under its container id.
 * While a user is enrolled, each resume shows the biometric prompt; every outcome goes to the host
 * activity.
 */
public class BiometricFragment extends IFSFragmentController
        implements FingerPrintController.FingerPrintStateListener {

    @Override
    public void onResume() {
        super.onResume();
        if (FingerPrintController.isFingerprintEnabled() && PreferenceStore.contains(o_2.k0())) {
            FingerPrintController.getInstance().startAuthentication(this, requireContext(), this);
        }
    }

    @Override
    public void onStateChanged(LoginEvent state) {
        ((FingerprintLoginFragment.FingerprintLoginListener) requireActivity()).handleLoginEvent(state);
    }
}
