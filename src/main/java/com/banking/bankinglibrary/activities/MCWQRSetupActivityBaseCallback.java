/*
 * Bridges the ContextReadyListener callback to MCWQRSetupActivityBase. onReady, final here, just
 * forwards to the stored activity's inject.
 */
package com.banking.bankinglibrary.activities;

/**
 * Runs the activity's one-shot inject when the context is ready.
 */
public final class MCWQRSetupActivityBaseCallback implements lifecycle.ContextReadyListener {

    public final MCWQRSetupActivityBase activity;

    public MCWQRSetupActivityBaseCallback(final MCWQRSetupActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }
}
