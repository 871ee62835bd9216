/*
 * Holds the FI settings read from the unsecured configuration. Each getter returns the stored
 * object itself, not a copy, so changes made through a getter change the settings. Nested groups,
 * both maps and the compromised-device label start as empty objects, so leaving them out gives
 * empty values rather than null. messageOfTheDay has no default and can be null.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import com.banking.bankinglibrary.model.JSON.LocalizationLabel;

import java.util.HashMap;
import java.util.Map;

/**
 * The FI's own settings from the unsecured configuration: ratings, registration, contact phone,
 * message of the day, security texts and the configured labels.
 */
public class FISpecificConfiguration {
    private AppRatings appRatings = new AppRatings();
    private MobileRegistration mobileRegistration = new MobileRegistration();
    private Phone phone = new Phone();
    private Security security = new Security();
    private String messageOfTheDay;
    /** Texts keyed by server error code or other key. */
    private Map<String, LocalizationLabel> localizationLabels = new HashMap<>();
    /** Labels of navigation items keyed by item id. */
    private Map<String, LocalizationLabel> navigationLabels = new HashMap<>();

    public AppRatings getAppRatings() {
        return appRatings;
    }

    public MobileRegistration getMobileRegistration() {
        return mobileRegistration;
    }

    public Phone getPhone() {
        return phone;
    }

    public Security getSecurity() {
        return security;
    }

    public String getMessageOfTheDay() {
        return messageOfTheDay;
    }

    public Map<String, LocalizationLabel> getLocalizationLabels() {
        return localizationLabels;
    }

    public Map<String, LocalizationLabel> getNavigationLabels() {
        return navigationLabels;
    }

    /**
     * Only an on/off switch, which is off when not configured.
     */
    public static class AppRatings {
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Holds the registration page URL, which is null when not configured.
     */
    public static class MobileRegistration {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * The contact phone number, kept as a string exactly as configured.
     */
    public static class Phone {
        private String phoneNumber;

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    /**
     * Its label starts empty, so a lookup without configured texts returns null rather than
     * throwing.
     */
    public static class Security {
        private LocalizationLabel compromisedDeviceWarningLabel = new LocalizationLabel();

        public LocalizationLabel getCompromisedDeviceWarningLabel() {
            return compromisedDeviceWarningLabel;
        }
    }
}
