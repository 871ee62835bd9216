/*
 * Handles the first button of the choose-user dialog. It clears the business and switching flags,
 * stores that choice, has the login fragment restore the saved user id, and then closes the
 * dialog.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.view.View;

import app.banking.PreferenceStore;
import app.core.ServiceLocator;

/**
 * Picks the first saved user (the personal one) in the choose-user dialog.
 */
public final class ChooseUserFirstListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ChooseUserFirstListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The chained assignment gives both ServiceLocator flags the same value, false, and does
        // so before restoreSavedUserId runs.
        ServiceLocator.getInstance().switchingUser = ServiceLocator.getInstance().isBusiness = false;
        PreferenceStore.putBoolean("BmaCurrentUser", false);
        fragment.restoreSavedUserId();
        fragment.chooseUserDialog.dismiss();
    }
}
