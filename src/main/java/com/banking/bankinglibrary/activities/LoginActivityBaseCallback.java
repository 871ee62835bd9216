/*
 * Keeps its activity and calls that activity's inject when onReady fires. It adds no state or
 * checks of its own.
 */
package com.banking.bankinglibrary.activities;

/**
 * Runs the activity's one-shot inject when the context is ready.
 */
public final class LoginActivityBaseCallback implements lifecycle.ContextReadyListener {

    public final LoginActivityBase activity;

    public LoginActivityBaseCallback(final LoginActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }
}
