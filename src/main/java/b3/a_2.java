package b3;

import android.graphics.Color;

import branding.BrandColors;

/**
 * Login screen colours used when no brand logo is shown.
 */
public final class a_2 {
    /**
     * Background of the login screen.
     */
    public static int g() {
        return BrandColors.getPrimaryColor();
    }

    /**
     * Text over that background.
     */
    public static int h() {
        return Color.WHITE;
    }
}
