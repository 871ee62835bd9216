/*
 * Two launch kinds, each carrying a fixed lowercase text.
 */
package com.banking.bankinglibrary.utils;

/**
 * How the app was started this time: first run after install, or first run after an upgrade.
 */
public enum AppLaunchState {
    APP_NEW_INSTALL("new_install"),
    APP_UPGRADE("upgrade");

    private final String stateName;

    AppLaunchState(String stateName) {
        this.stateName = stateName;
    }

    /**
     * Returns that text, e.g. "upgrade" for APP_UPGRADE, not the constant's name().
     */
    public String getStateName() {
        return stateName;
    }
}
