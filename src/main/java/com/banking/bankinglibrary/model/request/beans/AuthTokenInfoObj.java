/*
 * Login request that NetworkService POSTs to the login path; Gson sends the three fields as set,
 * and the reply is read into an MFADataContainer.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.utils.AppConstants;

/**
 * The login request: user name and password, and the consumer key of a kept session.
 */
public class AuthTokenInfoObj extends BaseRequestInfoObj {
    private String userName;
    private String password;
    private String consumerKey;

    public AuthTokenInfoObj() {
        super(AppConstants.LOGIN_REQUEST);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConsumerKey(String consumerKey) {
        this.consumerKey = consumerKey;
    }
}
