package com.banking.bankinglibrary.activities;

public interface MCWQRSetupActivityCallback {
    /**
     * Implemented by the object getComponent() returns; MCWQRSetupActivityBase calls it once per instance.
     */
    void configureMcwQrSetup(MCWQRSetupActivity activity);
}
