/*
 * Enum of app sections for analytics; transfers is the only one.
 */
package com.banking.bankinglibrary.analytics;

/**
 * Sections of the app that analytics groups screens under.
 */
public enum IfsAppSection {
    TRANSFERS
}
