/*
 * One Runnable that covers two alerts, chosen by kind when it runs. Kind 2 casts the target to
 * LoginActivity and shows a session-timeout ErrorDialog through the activity's fragment manager.
 * Any other kind casts the target to LoginFragment and shows the mobile-access-required alert.
 */
package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.fragment.dialogFragments.ErrorDialog;
import com.banking.bankinglibrary.utils.Utils;

/**
 * Login alerts posted from intent flags. Kind 2: session timed out (on a LoginActivity); kind 4:
 * the mobile app is required (on a LoginFragment).
 */
public final class LoginAlerts implements Runnable {
    /**
     * This is typed as Object because its class depends on kind; a target of the wrong class makes
     * the cast in run throw.
     */
    public final Object target;
    public final int kind;

    public LoginAlerts(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            LoginActivity activity = (LoginActivity) target;
            // The positive button carries no confirmation event, so tapping it only closes the
            // dialog.
            new ErrorDialog.Builder(Utils.getString(R.string.AlertMessage_SessionTimeout))
                    .setTitle(Utils.getString(R.string.AlertTitle_SessionTimeout))
                    .setPositiveClickEvent(Utils.getString(R.string.dialog_fragment_positive_button), null)
                    .build()
                    .show(activity.getSupportFragmentManager(), LoginFragment.class.getSimpleName());
        } else {
            ((LoginFragment) target).showAlertDialog(R.string.AlertMessage_MobileAccessRequired,
                    R.string.AlertTitle_MobileAccessRequired);
        }
    }
}
