/*
 * Key handler for the password field that logs in when Enter is released.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * The Enter key in the password field logs in.
 */
public final class PasswordKeyListener implements View.OnKeyListener {
    public final LoginFragment fragment;

    public PasswordKeyListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Enter sends both a down and an up event. Acting only on up logs in once per press, while
        // returning true for both keeps Enter away from the field.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            fragment.saveTempCredentials();
        }
        return true;
    }
}
