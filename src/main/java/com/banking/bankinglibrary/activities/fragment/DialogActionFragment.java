/*
 * Dialog fragment with two actions: dismissing itself, or finishing its host activity.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog whose button runs an action of the screen behind it.
 */
public class DialogActionFragment extends DialogFragment {
    /**
     * Closes the dialog.
     */
    public void handleDialogClick() {
        // This call works even after the host has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    /**
     * Runs the action: the screen behind the dialog is closed.
     */
    public void onDialogAction() {
        // getActivity is null once the fragment is detached, and then nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
