/*
 * Caches the bank logo's derived width and height in two static fields. They are computed once,
 * from the bank drawable's bitmap.
 */
package app.banking;

import android.graphics.drawable.BitmapDrawable;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.utils.Utils;

import images.ImageCache;

/**
 * bank logo size Utility class
 */
public final class BankLogoSize
{
    /**
     * Integer.MIN_VALUE marks a size that has not been computed yet. computeBankLogoSize fills
     * both fields whenever either one still holds it.
     */
    public static int bankLogoWidth = Integer.MIN_VALUE;
    public static int bankLogoHeight = Integer.MIN_VALUE;

    /**
     * Computes the size of the bank's logo.
     */
    public static void computeBankLogoSize()
    {
        if (Integer.MIN_VALUE == bankLogoWidth || Integer.MIN_VALUE == bankLogoHeight)
        {
            final BitmapDrawable bankLogoDrawable = (BitmapDrawable) ImageCache.Loader.loadBitmap(Utils.context,
                    R.drawable.bank);
            bankLogoWidth = (2 + bankLogoDrawable.getBitmap().getWidth() / 3);
            // For a 300 by 190 bitmap, width is 2 + 300/3 = 102 and height is 190 -
            // (int)(190/3.8f) = 190 - 50 = 140.
            bankLogoHeight = (bankLogoDrawable.getBitmap().getHeight() - (int) (bankLogoDrawable.getBitmap()
                    .getHeight() / 3.8f));
        }
    }
}
