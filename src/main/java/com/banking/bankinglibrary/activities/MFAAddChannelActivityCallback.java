package com.banking.bankinglibrary.activities;

public interface MFAAddChannelActivityCallback {
    /**
     * Implemented by the object getComponent() returns; MFAAddChannelActivityBase calls it once per instance.
     */
    void configureMfaAddChannel(MFAAddChannelActivity activity);
}
