package com.banking.bankinglibrary.activities.fragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * The first remote deposit dialog, which offers to call the institution.
 */
public class RDCGetStartedFragment extends DialogFragment {
    public static final int STABLE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * Closes the dialog.
     */
    public void handleDialogClick() {
        dismissAllowingStateLoss();
    }
}
