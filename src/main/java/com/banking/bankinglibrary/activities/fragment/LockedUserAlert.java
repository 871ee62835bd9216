/*
 * Runnable that, when run, shows the login fragment's locked-user message in an error dialog
 * labelled with the unlock text.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;

/**
 * Login alert posted from the intent flag: too many login attempts locked the user.
 */
public final class LockedUserAlert implements Runnable {
    public final int kind;
    public final LoginFragment target;
    public final Intent intent;

    public LockedUserAlert(int kind, LoginFragment target, Intent intent) {
        this.kind = kind;
        this.target = target;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The message is fetched from the fragment when run executes, not at construction, so it
        // reflects the fragment at that moment.
        target.showErrorDialog(target.getLockedUserMessage(), 0, Utils.getString(R.string.unlock_login_label));
    }
}
