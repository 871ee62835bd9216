/*
 * Handles the positive choice of the biometric enrollment prompt. Unlike the neutral handler, it
 * stores nothing and only reports an accepted choice.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.DialogInterface;

import app.fingerprint.FingerPrintController;

/**
 * "Turn on" in the biometric login prompt: the listener is told to go on with the enrollment.
 */
public class PositiveDialogListener implements DialogInterface.OnClickListener {
    /**
     * This listener receives the user's answer; onClick calls it exactly once per click.
     */
    private final FingerPrintController.BiometricDialogListener listener;

    /**
     * The int is the caller's id of the prompt; this button does not need it.
     */
    public PositiveDialogListener(FingerPrintController.BiometricDialogListener listener, int promptId) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onConfirm(true);
    }
}
