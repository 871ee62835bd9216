/*
 * A static cache of one PulsateManager.
 */
package com.banking.bankinglibrary.activities;

import android.app.Application;

import com.pulsatehq.PulsateManager;

/**
 * Holds the app's Pulsate manager.
 */
public final class AppPreferences {
    public static PulsateManager manager;

    /**
     * The app's Pulsate manager, made on first use.
     */
    public static PulsateManager getManager(Application application) {
        // The manager is created on the first call only. Later calls return that same manager and
        // ignore their application argument.
        if (manager == null) {
            manager = new PulsateManager(application);
        }
        return manager;
    }
}
