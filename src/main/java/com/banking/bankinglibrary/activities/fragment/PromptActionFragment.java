/*
 * Dialog fragment that can either dismiss itself or finish its host activity, the same two actions
 * as DialogActionFragment.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * A prompt whose button runs an action of the screen behind it.
 */
public class PromptActionFragment extends DialogFragment {
    public static final boolean STABLE_FLAG = true;

    /**
     * Closes the prompt.
     */
    public void handleDialogClick() {
        // This call works even after the host has saved its state, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss();
    }

    /**
     * Runs the action: the screen behind the prompt is closed.
     */
    public void onDialogAction() {
        // There is no activity once the fragment is detached, and then nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
