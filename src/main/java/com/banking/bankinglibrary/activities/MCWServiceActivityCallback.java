package com.banking.bankinglibrary.activities;

public interface MCWServiceActivityCallback {
    /**
     * Implemented by the object p() returns; MCWServiceActivityBase calls it once per instance.
     */
    void configureMcwService(MCWServiceActivity activity);
}
