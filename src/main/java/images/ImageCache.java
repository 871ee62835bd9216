/*
 * Loads drawables from the app's resources through a nested Loader.
 */
package images;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Image loading from the app's resources.
 */
public final class ImageCache {
    public static final class Loader {
        /** The drawable resource, as the resources decode it (a bitmap drawable for a PNG). */
        public static Drawable loadBitmap(Context context, int resId) {
            // Goes through ContextCompat so the context's theme is applied on newer platforms; an
            // unknown resource id throws Resources.NotFoundException.
            return ContextCompat.getDrawable(context, resId);
        }
    }
}
