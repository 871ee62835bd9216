// Stand-in for material's BottomSheetDragHandleView (1.7+; the served 1.1.0 lacks it): a handle that expands or
// collapses the bottom sheet it sits in.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetDragHandleView extends AppCompatImageView {

    /**
     * No click handling or accessibility actions are set up, so the sheet toggles only when c is
     * called, unlike the material view, which reacts to clicks itself.
     */
    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Collapses an expanded sheet and expands it otherwise; false when the handle sits in no bottom sheet. */
    public boolean c() {
        for (View view = this; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
                behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                return true;
            }
        }
        return false;
    }
}
