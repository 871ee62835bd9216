/*
 * Binds an already inflated shimmer layout: bind finds the ShimmerFrameLayout with ID shimmer
 * under the given root and casts the root to ConstraintLayout. A missing shimmer view throws a
 * NullPointerException naming that ID.
 */
package app.crypto.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.nydig.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLayoutBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ShimmerFrameLayout shimmerFrame;

    public ShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShimmerFrameLayout shimmerFrame) {
        this.rootLayout = rootView;
        this.shimmerFrame = shimmerFrame;
    }

    @NonNull
    public static ShimmerLayoutBinding bind(@NonNull View rootView) {

        int id = R.id.shimmer;
        ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) rootView.findViewById(id);
        if (shimmerFrame == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast runs only after the shimmer view is found, so a missing view is reported first
        // even when the root type is also wrong.
        return new ShimmerLayoutBinding((ConstraintLayout) rootView, shimmerFrame);
    }
}
