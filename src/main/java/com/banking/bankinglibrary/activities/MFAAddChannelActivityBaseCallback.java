/*
 * A ContextReadyListener whose only job is to call inject on the MFAAddChannelActivityBase it was
 * built with, once onReady is delivered.
 */
package com.banking.bankinglibrary.activities;

/**
 * Runs the activity's one-shot inject when the context is ready.
 */
public final class MFAAddChannelActivityBaseCallback implements lifecycle.ContextReadyListener {

    public final MFAAddChannelActivityBase activity;

    public MFAAddChannelActivityBaseCallback(final MFAAddChannelActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }
}
