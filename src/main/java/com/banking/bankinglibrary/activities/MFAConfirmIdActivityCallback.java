/*
 * Configuration hook that receives the confirm-ID activity to set up.
 */
package com.banking.bankinglibrary.activities;

public interface MFAConfirmIdActivityCallback {
    void configureMfaConfirmId(MFAConfirmIdActivity activity);
}
