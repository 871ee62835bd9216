/*
 * Static helpers that join two strings, either into a finished String or into a StringBuilder that
 * callers can keep appending to.
 */
package com.banking.bankinglibrary.activities.fragment;

/**
 * Joins the texts of the deposit insurance footer and other short texts.
 */
public final class DepositInsuranceTextFormatter {
    /** The text followed by the FI's custom insurance text. */
    public static String formatCustom(String text, String customText) {
        // Java concatenation turns a null argument into the text null instead of failing.
        return text + customText;
    }

    public static StringBuilder newBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
