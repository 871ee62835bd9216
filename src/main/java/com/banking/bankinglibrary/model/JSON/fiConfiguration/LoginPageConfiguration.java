/*
 * Holds the login page settings as read, and the getters hand back the stored objects. Booleans
 * default to false, so an absent switch turns its feature off. Every label map and nested group
 * starts empty, so a lookup on an unconfigured label returns null instead of failing on a missing
 * map.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import com.banking.bankinglibrary.model.JSON.LocalizationLabel;

/**
 * The configured login page: on or off, its labels, remember-me, show-password, forgot-login and
 * registration links, and the login message.
 */
public class LoginPageConfiguration {
    private boolean enabled;
    private boolean rememberMeEnabled;
    private boolean showPasswordEnabled;
    /**
     * Each label map holds texts keyed by locale or language, read with LocalizationLabel's
     * fallback order.
     */
    private LocalizationLabel loginMessageMap = new LocalizationLabel();
    private LocalizationLabel rememberMeLinkLabelMap = new LocalizationLabel();
    private LocalizationLabel loginButtonLabelsMap = new LocalizationLabel();
    private LocalizationLabel passwordLabelsMap = new LocalizationLabel();
    private LocalizationLabel userNameLabelMap = new LocalizationLabel();
    private ForgotLoginData forgotLoginData = new ForgotLoginData();
    private RegistrationData registrationData = new RegistrationData();

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRememberMeEnabled() {
        return rememberMeEnabled;
    }

    public boolean isShowPasswordEnabled() {
        return showPasswordEnabled;
    }

    public LocalizationLabel getLoginMessageMap() {
        return loginMessageMap;
    }

    public LocalizationLabel getRememberMeLinkLabelMap() {
        return rememberMeLinkLabelMap;
    }

    public LocalizationLabel getLoginButtonLabelsMap() {
        return loginButtonLabelsMap;
    }

    public LocalizationLabel getPasswordLabelsMap() {
        return passwordLabelsMap;
    }

    public LocalizationLabel getUserNameLabelMap() {
        return userNameLabelMap;
    }

    public ForgotLoginData getForgotLoginData() {
        return forgotLoginData;
    }

    public RegistrationData getRegistrationData() {
        return registrationData;
    }

    /**
     * The forgot-login link: whether it is on, its target URL and the link's label. The URL is
     * null when not configured.
     */
    public static class ForgotLoginData {
        private boolean enabled;
        private String url;
        private LocalizationLabel loginPageLinkLabel = new LocalizationLabel();

        public boolean isEnabled() {
            return enabled;
        }

        public String getUrl() {
            return url;
        }

        public LocalizationLabel getLoginPageLinkLabel() {
            return loginPageLinkLabel;
        }
    }

    /**
     * Only the registration link, which is null when not configured.
     */
    public static class RegistrationData {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
