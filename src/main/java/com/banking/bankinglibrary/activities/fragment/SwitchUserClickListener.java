/*
 * Click handler that reopens the choose-user dialog. When epoxy login is enabled and callbacks are
 * set, it also tells the fragment's callbacks about the switch.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.view.View;

import com.banking.bankinglibrary.utils.Utils;

/**
 * The switch-user button: offers the saved users again and, on the epoxy screen, tells the host.
 */
public final class SwitchUserClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final int kind;

    public SwitchUserClickListener(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.showChooseUserDialog();
        // callbacks is checked first, so a fragment without a callback object is never
        // dereferenced.
        if (fragment.callbacks != null && Utils.isEpoxyLoginEnabled()) {
            fragment.callbacks.onSwitchUser();
        }
    }
}
