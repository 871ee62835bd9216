/*
 * Log entry request POSTed to the log path; its type has no data container, so a successful reply
 * stores nothing and the listener only gets the success outcome.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.utils.AppConstants;

/**
 * An entry for the bank's global log: what was done, where it landed, whether it worked.
 */
public class GlobalLogInfoObj extends BaseRequestInfoObj {
    private String landingPage;
    /**
     * Stays false until setSuccess is called, since a boolean field defaults to false.
     */
    private boolean success;
    private String action;
    private String message;

    public GlobalLogInfoObj() {
        super(AppConstants.GLOBAL_LOG_REQUEST);
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
