/*
 * Click handler that passes the login tap to the fragment's saveTempCredentials. The password
 * field's Enter, Done and Go actions use the same entry point.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.view.View;

/**
 * The login button: snapshots the saved user and logs in.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final int kind;

    public LoginClickListener(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.saveTempCredentials();
    }
}
