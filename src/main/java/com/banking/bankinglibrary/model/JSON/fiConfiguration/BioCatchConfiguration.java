/*
 * Settings holder with getters only. With no values set, enabled is false and the vendor id and
 * URL are null.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

/**
 * Behavioural biometrics settings: on or off, vendor id and the collection (WUP) server URL.
 */
public class BioCatchConfiguration {
    private boolean enabled;
    private String vendorId;
    private String wupURL;

    public boolean isEnabled() {
        return enabled;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getWupURL() {
        return wupURL;
    }
}
