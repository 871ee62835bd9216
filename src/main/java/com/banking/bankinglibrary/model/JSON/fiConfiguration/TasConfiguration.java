/*
 * Holds the device risk settings. enabled and riskThreshold default to false and 0, and the client
 * info map and error message start empty.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import com.banking.bankinglibrary.model.JSON.LocalizationLabel;

import java.util.HashMap;
import java.util.Map;

/**
 * Device risk assessment settings: on or off, the client info for the risk service, the risk
 * threshold and the message shown when the app is disabled.
 */
public class TasConfiguration {
    private boolean enabled;
    /**
     * Client info kept as string pairs. getTasClientInfoObj returns the stored map itself, not a
     * copy.
     */
    private Map<String, String> tasClientInfoObj = new HashMap<>();
    private int riskThreshold;
    private LocalizationLabel displayErrorMessage = new LocalizationLabel();

    public boolean getEnabled() {
        return enabled;
    }

    public Map<String, String> getTasClientInfoObj() {
        return tasClientInfoObj;
    }

    public int getRiskThreshold() {
        return riskThreshold;
    }

    public LocalizationLabel getDisplayErrorMessage() {
        return displayErrorMessage;
    }
}
