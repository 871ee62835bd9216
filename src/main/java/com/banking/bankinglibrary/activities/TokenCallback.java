/*
 * A token arrives through onTokenReceived; a failure carries no detail and arrives through
 * onTokenFailed.
 */
package com.banking.bankinglibrary.activities;

/**
 * Told the answer to a request for a receipts access token.
 */
public interface TokenCallback {
    void onTokenReceived(String token);

    void onTokenFailed();
}
