/*
 * Handles the second button of the choose-user dialog. It sets the business and switching flags,
 * stores that choice, has the login fragment restore the saved user id, and then closes the
 * dialog.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.view.View;

import app.banking.PreferenceStore;
import app.core.ServiceLocator;

/**
 * Picks the second saved user (the business one) in the choose-user dialog.
 */
public final class ChooseUserSecondListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public ChooseUserSecondListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The chained assignment gives both ServiceLocator flags the same value, true, and does so
        // before restoreSavedUserId runs.
        ServiceLocator.getInstance().switchingUser = ServiceLocator.getInstance().isBusiness = true;
        PreferenceStore.putBoolean("BmaCurrentUser", true);
        fragment.restoreSavedUserId();
        fragment.chooseUserDialog.dismiss();
    }
}
