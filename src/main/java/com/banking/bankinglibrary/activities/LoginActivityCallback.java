package com.banking.bankinglibrary.activities;

public interface LoginActivityCallback {
    /**
     * Implemented by the object getComponent() returns; LoginActivityBase calls it once per instance.
     */
    void configureLogin(LoginActivity activity);
}
