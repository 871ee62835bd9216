/*
 * Reacts to every network event by passing the activity's pendingLink to a new DeepLinkHandler.
 * The message content is never read, so each event handles the same pending link again.
 */
package com.banking.bankinglibrary.activities;

import android.os.Message;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;

public final class AppLinkNetworkListener implements NetworkEventListener {

    public final AppLinkActivity activity;

    public AppLinkNetworkListener(final AppLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetworkEvent(Message message) {
        new app.banking.DeepLinkHandler(activity).handleDeepLink(
            activity,
            activity.pendingLink
        );
    }

}
