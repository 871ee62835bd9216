/*
 * Runnable that, when run, shows the session-timeout alert through LoginFragment.showAlertDialog.
 * Kind 2 of LoginAlerts differs: it builds an ErrorDialog on a LoginActivity instead.
 */
package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.R;

/**
 * Login alert posted from the intent flag: the session timed out.
 */
public final class SessionTimeoutAlert implements Runnable {
    public final LoginFragment target;
    public final int kind;

    public SessionTimeoutAlert(LoginFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.showAlertDialog(R.string.AlertMessage_SessionTimeout, R.string.AlertTitle_SessionTimeout);
    }
}
