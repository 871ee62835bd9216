/*
 * Session data container that NetworkService fills from the reply to an alternate-credential
 * enrolment, chosen in containerFor; getList returns the parsed list itself.
 */
package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.account.AlternateCredential;

import java.util.List;

/**
 * The alternate credentials (biometric enrolments) the bank holds for the user.
 */
public class AlternateCredentialsDataContainer extends BaseDataContainer {
    private List<AlternateCredential> list;

    public List<AlternateCredential> getList() {
        return list;
    }
}
