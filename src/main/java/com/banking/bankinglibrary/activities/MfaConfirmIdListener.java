/*
 * Implements ContextReadyListener. onReady calls inject on the MfaConfirmIdBaseActivity passed to
 * the constructor and does nothing else.
 */
package com.banking.bankinglibrary.activities;

/**
 * Runs the activity's one-shot inject when the context is ready.
 */
public final class MfaConfirmIdListener implements lifecycle.ContextReadyListener {

    public final MfaConfirmIdBaseActivity activity;

    public MfaConfirmIdListener(final MfaConfirmIdBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }
}
