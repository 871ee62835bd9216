/*
 * Editor action handler for the password field that logs in on the keyboard's Done or Go action.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Done or Go action in the password field logs in.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public PasswordEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            fragment.saveTempCredentials();
            // Returning true consumes the action so the keyboard's default handling is skipped;
            // every other action returns false and keeps that default.
            return true;
        }
        return false;
    }
}
