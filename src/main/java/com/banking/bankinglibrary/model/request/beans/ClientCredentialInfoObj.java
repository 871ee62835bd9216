/*
 * Credentials request POSTed by NetworkService to login/credentials; its reply is stored by
 * UserConfigurationResponseHandler rather than read into a data container.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.utils.AppConstants;

/**
 * The user's credentials handed to the bank for a session that is already kept on the device.
 */
public class ClientCredentialInfoObj extends BaseRequestInfoObj {
    private String userName;
    private String password;

    public ClientCredentialInfoObj() {
        super(AppConstants.CLIENT_CREDENTIAL_REQUEST);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
