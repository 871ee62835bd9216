/*
 * Stores the running Application in a public static field that stays null until configure is
 * called; a later call replaces it.
 */
package com.banking.cardhub;

import android.app.Application;

/**
 * Sets up the card hub for the running application.
 */
public final class CardHubConfigurator {
    public static Application application;

    /**
     * No instances are made; everything is static.
     */
    private CardHubConfigurator() {
    }

    /** Gives the card hub the application it runs in. */
    public static void configure(Application app) {
        application = app;
    }
}
