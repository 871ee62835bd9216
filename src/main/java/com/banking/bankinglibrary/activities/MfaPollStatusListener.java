/*
 * Bridges the context-ready event to the activity: onReady calls inject on the
 * MfaPollStatusBaseActivity that was passed at construction.
 */
package com.banking.bankinglibrary.activities;

public final class MfaPollStatusListener implements lifecycle.ContextReadyListener {

    public final MfaPollStatusBaseActivity activity;

    public MfaPollStatusListener(final MfaPollStatusBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }
}
