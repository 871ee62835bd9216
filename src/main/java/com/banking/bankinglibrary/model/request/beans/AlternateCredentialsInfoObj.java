/*
 * Request body for enrolling an alternate credential: its type makes NetworkService POST it to the
 * alternatecredentials path and read the reply into AlternateCredentialsDataContainer; the setters
 * fill the fields Gson serialises.
 */
package com.banking.bankinglibrary.model.request.beans;

import com.banking.bankinglibrary.model.datacontainer.account.AlternateCredential;
import com.banking.bankinglibrary.utils.AppConstants;

/**
 * Enrols an alternate credential (the device's biometric) for the FI's customer.
 */
public class AlternateCredentialsInfoObj extends BaseRequestInfoObj {
    private String fiid;
    private String fiCustomerId;
    private AlternateCredential alternateCredential;

    public AlternateCredentialsInfoObj() {
        super(AppConstants.ENROLL_ALTERNATE_CREDENTIAL_REQUEST);
    }

    public void setFIID(String fiid) {
        this.fiid = fiid;
    }

    public void setFICustomerId(String fiCustomerId) {
        this.fiCustomerId = fiCustomerId;
    }

    public void setAlternateCredential(AlternateCredential alternateCredential) {
        this.alternateCredential = alternateCredential;
    }
}
