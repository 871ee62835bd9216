/*
 * Animation that shrinks a view's height from a given start value to zero and then hides the view.
 */
package app.banking;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Collapse Animation
 */
public final class HeightCollapseAnimation extends Animation
{
    public final View view;
    public final int initialHeight;

    public HeightCollapseAnimation(int initialHeight, ConstraintLayout view)
    {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        // At the final frame the view is set GONE instead of being given zero height, so it stops
        // taking layout space.
        if (interpolatedTime == 1)
        {
            view.setVisibility(View.GONE);
        }
        else
        {

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // Height falls linearly: with initialHeight 200 and interpolatedTime 0.25 it is 200 -
            // 50 = 150.
            layoutParams.height = initialHeight - (int) (initialHeight * interpolatedTime);

            view.requestLayout();
        }
    }
}
