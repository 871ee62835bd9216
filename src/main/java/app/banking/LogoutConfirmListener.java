/*
 * Click handler for confirming logout: it records the logout confirmation analytics event, then
 * asks the controller's host to handle action 101 and close the dialog.
 */
package app.banking;

import android.content.DialogInterface;

import com.banking.bankinglibrary.analytics.IfsAppEvent;

import screens.DialogHost;
import analytics.AnalyticsTracker;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final DialogController owner;

    public LogoutConfirmListener(DialogController controller) {
        this.owner = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The event is tracked even when there is no host.
        AnalyticsTracker.trackEvent(IfsAppEvent.LOGOUT_CONFIRMATION);
        DialogController controller = this.owner;
        DialogHost host = controller.host;
        if (host != null) {
            // Here the action is handled before the dialog is dismissed, the reverse of the
            // confirm listener's order.
            host.handleAction(101);
            controller.host.dismissDialog();
        }
    }
}
