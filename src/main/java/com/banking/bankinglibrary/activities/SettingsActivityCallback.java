/*
 * Receives the SettingsActivity once its settings have loaded.
 */
package com.banking.bankinglibrary.activities;

public interface SettingsActivityCallback {

    void onSettingsLoaded(final SettingsActivity activity);

}
