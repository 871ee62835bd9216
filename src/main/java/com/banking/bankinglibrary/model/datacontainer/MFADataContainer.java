/*
 * Session data container for the login reply (LOGIN_REQUEST maps here in
 * NetworkService.containerFor); its getters hand out the parsed strings and phone list unchanged.
 */
package com.banking.bankinglibrary.model.datacontainer;

import java.util.List;

/**
 * The login reply: whether a second factor is needed, its status and the masked phone numbers
 * on file.
 */
public class MFADataContainer extends BaseDataContainer {
    private String mfaType;
    private String mfaStatus;
    private List<String> displayNumberList;

    public String getMFAType() {
        return mfaType;
    }

    public String getMFAStatus() {
        return mfaStatus;
    }

    public List<String> getDisplayNumberList() {
        return displayNumberList;
    }
}
