package com.banking.bankinglibrary.activities;

public interface MCWServiceActivityCallback {
    /**
     * Implemented by the object getComponent() returns; MCWServiceActivityBase calls it once per instance.
     */
    void configureMcwService(MCWServiceActivity activity);
}
