/*
 * Sends the given token to the token/integration path; the reply's accessToken is stored under
 * RECEIPT_ACCESS_TOKEN and no container is kept.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.utils.AppConstants;

/**
 * Asks the bank for an integration user's access token, made from the given token.
 */
public class IntegrationUserTokenInfoObj extends BaseRequestInfoObj {
    private final String token;

    public IntegrationUserTokenInfoObj(String token) {
        super(AppConstants.INTEGRATION_USER_TOKEN_REQUEST);
        this.token = token;
    }
}
