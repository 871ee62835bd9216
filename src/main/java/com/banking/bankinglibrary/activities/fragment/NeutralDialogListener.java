/*
 * Handles the neutral choice of the biometric enrollment prompt. It stores a prompt flag of 1 and
 * the current time in milliseconds, then reports a declined choice to the listener.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.DialogInterface;

import java.util.Calendar;

import app.banking.PreferenceStore;
import app.fingerprint.FingerPrintController;

/**
 * "Later" in the biometric login prompt: FP_LOGIN_PROMPT 1 and the date make
 * FingerPrintController.showFingerprintPrompt ask again after 30 days; the listener is told no.
 */
public class NeutralDialogListener implements DialogInterface.OnClickListener {
    private final FingerPrintController.BiometricDialogListener listener;

    /**
     * The int is the caller's id of the prompt; this button does not need it.
     */
    public NeutralDialogListener(FingerPrintController.BiometricDialogListener listener, int promptId) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag and the timestamp are both saved before the listener is told, so they are
        // already in place when it runs.
        PreferenceStore.putInt(1, "FP_LOGIN_PROMPT");
        PreferenceStore.putLong(Calendar.getInstance().getTimeInMillis(), "FP_LOGIN_PROMPT_DATE");
        listener.onConfirm(false);
    }
}
