/*
 * Each constant pairs an analytics parameter name with a format string, and formatValue fills that
 * format.
 */
package com.banking.bankinglibrary.analytics;

/**
 * Analytics parameters: the parameter name, and the form of its value.
 */
public enum IfsAppParameter {
    DESTINATION("destination", "%s"),
    DESTINATION_SSO_VALUE("destination", "sso:%s:%s"),
    DESTINATION_SSO_NOT_AVAILABLE("destination", "sso_not_available:%s");

    private final String value;
    private final String format;

    IfsAppParameter(String value, String format) {
        this.value = value;
        this.format = format;
    }

    public String getValue() {
        return value;
    }

    /**
     * Arguments fill the %s slots in order. For example, DESTINATION_SSO_VALUE with "a" and "b"
     * gives "sso:a:b". Too few arguments make String.format throw.
     */
    public String formatValue(String... args) {
        return String.format(format, (Object[]) args);
    }
}
