/*
 * Forwards a context-ready event to SettingsBaseActivity.inject, whose handled flag makes any
 * repeated ready event do nothing.
 */
package com.banking.bankinglibrary.activities;

public final class SettingsBaseCallback implements lifecycle.ContextReadyListener {
    public final SettingsBaseActivity owner;

    public SettingsBaseCallback(SettingsBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady() {
        owner.inject();
    }
}
