/*
 * Dialog fragment whose only action dismisses it, and this still works after the host activity has
 * saved its state.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * The first remote deposit dialog, which offers to call the institution.
 */
public class RDCGetStartedFragment extends DialogFragment {
    /**
     * Closes the dialog.
     */
    public void handleDialogClick() {
        dismissAllowingStateLoss();
    }
}
