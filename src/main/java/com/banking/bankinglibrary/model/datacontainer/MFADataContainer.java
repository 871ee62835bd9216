package com.banking.bankinglibrary.model.datacontainer;

import java.util.List;

/**
 * The login reply: whether a second factor is needed, its status, the masked phone numbers on
 * file and the session's tokens.
 */
public class MFADataContainer extends BaseDataContainer {
    private String mfaType;
    private String mfaStatus;
    private List<String> displayNumberList;
    private String sessionToken;
    private String consumerToken;

    public String getMFAType() {
        return mfaType;
    }

    public String getMFAStatus() {
        return mfaStatus;
    }

    public List<String> getDisplayNumberList() {
        return displayNumberList;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getConsumerToken() {
        return consumerToken;
    }
}
