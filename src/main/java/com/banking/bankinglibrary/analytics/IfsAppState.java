/*
 * Fixed set of constants, one per screen or state reported, from login through transfer success.
 */
package com.banking.bankinglibrary.analytics;

/**
 * Screens and states reported to analytics.
 */
public enum IfsAppState {
    LOGIN,
    MFA_NO_PHONE,
    MCW_TRANSACTION_EXPIRED,
    TRACK_FACE_UNLOCK_PROMPT,
    TRACK_FINGERPRINT_ID_PROMPT,
    TRANSFER_SCHEDULE,
    TRANSFER_SUCCESS
}
