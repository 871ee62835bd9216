/*
 * Names the user actions the app reports as analytics events.
 */
package com.banking.bankinglibrary.analytics;

/**
 * User actions reported to analytics.
 */
public enum IfsAppEvent {
    FACE_UNLOCK_ENABLE_SUCCESS,
    FINGER_PRINT_ENABLE_SUCCESS,
    LOGOUT_CONFIRMATION
}
