package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fingerprint.FingerPrintController;
import app.fingerprint.LoginEvent;

/**
 * The biometric login setting: shows its status, refreshed on each enrollment step.
 */
public class FingerPrintSettingsFragment extends Fragment implements FingerPrintController.FingerPrintView {
    private TextView statusView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        statusView = new TextView(requireContext());
        statusView.setText(FingerPrintController.getStatusText());
        return statusView;
    }

    public void onFingerPrintStateChanged(LoginEvent event) {
        if (statusView != null) {
            statusView.setText(FingerPrintController.getStatusText());
        }
    }
}
