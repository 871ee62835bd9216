/*
 * Settings screen for biometric login, built from one TextView that shows the controller's status
 * text. A tap wires the shared FingerPrintController and BiometricHelper singletons to this
 * fragment, both in mode 1. It then prepares an encrypting cipher and starts the biometric prompt
 * with it. The controller reports later states through onFingerPrintStateChanged, which reads the
 * status text again.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import javax.crypto.Cipher;

import app.fingerprint.BiometricHelper;
import app.fingerprint.FingerPrintController;
import app.fingerprint.LoginEvent;

/**
 * The biometric login setting: shows its status, refreshed on each enrollment step. A tap turns
 * biometric login on: the prompt encrypts the controller's key, and the controller enrols the
 * device with the bank.
 */
public class FingerPrintSettingsFragment extends Fragment implements FingerPrintController.FingerPrintView {
    /**
     * This is null until onCreateView runs, which is why the state callback checks it before
     * updating.
     */
    private TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        statusView = new TextView(requireContext());
        statusView.setText(FingerPrintController.getStatusText());
        statusView.setOnClickListener(view -> turnOn());
        return statusView;
    }

    private void turnOn() {
        // The controller gets its context, view and mode, and the helper gets the controller as
        // its listener, all before any prompt is started.
        FingerPrintController controller = FingerPrintController.getInstance();
        controller.setContext(requireContext());
        controller.setView(this);
        controller.setMode(1);
        BiometricHelper helper = BiometricHelper.getInstance();
        helper.listener = controller;
        helper.mode = 1;
        // The prompt is shown only when initCipher reports success; otherwise the tap has no
        // visible effect.
        if (helper.initCipher(Cipher.ENCRYPT_MODE, null)) {
            helper.authenticate(new BiometricPrompt.CryptoObject(helper.cipher), requireContext(), this);
        }
    }

    public void onFingerPrintStateChanged(LoginEvent event) {
        if (statusView != null) {
            statusView.setText(FingerPrintController.getStatusText());
        }
    }
}
