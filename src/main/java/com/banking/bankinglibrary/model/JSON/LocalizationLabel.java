/*
 * A map from locale or language key to text, whose lookups fall back from locale to language to
 * English.
 */
package com.banking.bankinglibrary.model.JSON;

import com.banking.bankinglibrary.utils.Utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * A configured text in several languages, keyed by locale ("en_US") or language ("en").
 */
public class LocalizationLabel extends HashMap<String, String> {
    /** The text for the device's locale. */
    public String getString() {
        return getStringForLocale(Utils.getLocale());
    }

    /** The text for the locale, else for its language, else the default (English) text. */
    public String getStringForLocale(Locale locale) {
        // Locale.toString gives keys such as "fr_CA". For fr_CA the lookup tries "fr_CA", then
        // "fr", then "en_US", then "en", and returns null if none is present.
        String text = get(locale.toString());
        if (text == null) {
            text = get(locale.getLanguage());
        }
        return text == null ? getStringForDefaultLocale() : text;
    }

    public String getStringForDefaultLocale() {
        String text = get(Locale.US.toString());
        return text == null ? get(Locale.US.getLanguage()) : text;
    }
}
