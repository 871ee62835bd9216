/*
 * Settings holder with getters only. An absent entry leaves demo mode off and the pattern null.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/**
 * Demo mode: on or off, and the pattern of the user ids that log in to the demo.
 */
public class DemoConfiguration {
    private boolean enabled;
    private String userIdPattern;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUserIdPattern() {
        return userIdPattern;
    }
}
