package com.banking.bankinglibrary.activities;

public interface MFAAddChannelActivityCallback {
    /**
     * Implemented by the object p() returns; MFAAddChannelActivityBase calls it once per instance.
     */
    void configureMfaAddChannel(MFAAddChannelActivity activity);
}
