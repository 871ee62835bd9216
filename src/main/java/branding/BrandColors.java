/*
 * Each getter resolves its colour resource through Utils.context on every call.
 * BankingApplication.onCreate must therefore have set that context before any getter runs.
 */
package branding;

import androidx.core.content.ContextCompat;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;

/**
 * The financial institution's brand colours.
 */
public final class BrandColors {
    public static int getPrimaryColor() {
        return ContextCompat.getColor(Utils.context, R.color.brand_primary);
    }

    public static int getAccentColor() {
        return ContextCompat.getColor(Utils.context, R.color.brand_accent);
    }

    public static int getBackgroundColor() {
        return ContextCompat.getColor(Utils.context, R.color.brand_background);
    }
}
