/*
 * Static helpers only; the private constructor stops instances from being made.
 */
package util;

import android.content.Context;

/**
 * Converts display units.
 */
public final class Dimensions {

    private Dimensions() {
    }

    /** The pixel size of dp density-independent pixels on the context's display. */
    public static float dpToPx(Context context, int dp) {
        // Example: 8 dp at density 2.0 gives 16.0 px, with no rounding applied.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
