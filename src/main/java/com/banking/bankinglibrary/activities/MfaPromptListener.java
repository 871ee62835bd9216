/*
 * On a context-ready event, calls inject on the PushNotificationLandingBaseActivity it was built
 * with, and does nothing else.
 */
package com.banking.bankinglibrary.activities;

public final class MfaPromptListener implements lifecycle.ContextReadyListener {

    public final PushNotificationLandingBaseActivity activity;

    public MfaPromptListener(final PushNotificationLandingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }
}
