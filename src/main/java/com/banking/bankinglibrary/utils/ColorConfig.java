/*
 * Builds a pressed-state button tint from the brand accent and background colours.
 */
package com.banking.bankinglibrary.utils;

import android.content.res.ColorStateList;

import branding.BrandColors;

/**
 * Colour lists made from the brand colours.
 */
public final class ColorConfig {
    /**
     * The accent colour while pressed, the background colour otherwise.
     */
    public static ColorStateList getTintList() {
        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so it must stay last or pressed would never apply.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{BrandColors.getAccentColor(), BrandColors.getBackgroundColor()});
    }
}
