/*
 * Holds only the locations page URL and reports whether it is set.
 */
package com.banking.bankinglibrary.model.JSON.fiConfiguration;

import android.text.TextUtils;

/**
 * Settings of the screens before login; the locations page URL.
 */
public class UnSecureLoginConfiguration {
    private String locationUrl;

    public boolean isLocationUrlConfigured() {
        // False for null or an empty string; whitespace alone counts as set.
        return !TextUtils.isEmpty(locationUrl);
    }
}
