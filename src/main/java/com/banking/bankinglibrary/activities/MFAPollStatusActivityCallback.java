/*
 * Configuration hook that receives the poll-status activity to set up.
 */
package com.banking.bankinglibrary.activities;

public interface MFAPollStatusActivityCallback {
    void configureMfaPollStatus(MFAPollStatusActivity activity);
}
