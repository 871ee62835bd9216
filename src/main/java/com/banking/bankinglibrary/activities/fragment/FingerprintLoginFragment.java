/*
 * Biometric login page whose view is a TextView naming the device's biometric type. Every onResume
 * asks the FingerPrintController singleton to start authentication, passing this fragment both as
 * the fragment and as the state listener. Each reported state is forwarded unchanged to the host
 * activity.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.controller.IFSFragmentController;
import com.banking.bankinglibrary.epoxylogin.BiometricUtils;

import app.fingerprint.FingerPrintController;
import app.fingerprint.LoginEvent;

/**
 * The biometric login page. Each resume shows the biometric prompt; every outcome goes to the
 * host activity.
 */
public class FingerprintLoginFragment extends IFSFragmentController
        implements FingerPrintController.FingerPrintStateListener {

    /**
     * The host of this page.
     */
    public interface FingerprintLoginListener {
        void handleLoginEvent(LoginEvent event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        view.setText(BiometricUtils.getBiometricName(requireContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs in onResume, the prompt starts again each time the page returns to the
        // foreground.
        FingerPrintController.getInstance().startAuthentication(this, requireContext(), this);
    }

    /**
     * The host activity must implement FingerprintLoginListener, or the cast below throws
     * ClassCastException.
     */
    @Override
    public void onStateChanged(LoginEvent state) {
        ((FingerprintLoginListener) requireActivity()).handleLoginEvent(state);
    }
}
