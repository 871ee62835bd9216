/*
 * Keeps a final reference to its MCWServiceActivityBase. onReady goes straight to that activity's
 * inject, with nothing else around the call.
 */
package com.banking.bankinglibrary.activities;

/**
 * Runs the activity's one-shot inject when the context is ready.
 */
public final class MCWServiceActivityBaseCallback implements lifecycle.ContextReadyListener {

    public final MCWServiceActivityBase activity;

    public MCWServiceActivityBaseCallback(final MCWServiceActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }
}
