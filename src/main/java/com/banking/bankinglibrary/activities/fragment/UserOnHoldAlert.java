/*
 * Runnable that, when run, has the login fragment show the ER25108 message under the sorry title,
 * both passed as string resource ids.
 */
package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.R;

/**
 * Login alert posted from the intent flag: the user is on hold.
 */
public final class UserOnHoldAlert implements Runnable {
    public final LoginFragment target;
    public final int kind;

    public UserOnHoldAlert(LoginFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.showAlertDialog(R.string.ER25108, R.string.AlertTitle_Sorry);
    }
}
