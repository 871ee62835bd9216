/*
 * Runnable that, when run, has the login fragment show the service-stopped message under the sorry
 * title. Both are passed as string resource ids for showAlertDialog to resolve.
 */
package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.R;

/**
 * Login alert posted from the intent flag: the service has stopped.
 */
public final class ServiceStoppedAlert implements Runnable {
    public final LoginFragment target;
    public final int kind;

    public ServiceStoppedAlert(LoginFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.showAlertDialog(R.string.AlertMessage_Service_Stopped, R.string.AlertTitle_Sorry);
    }
}
