/*
 * Animation that grows a view's height linearly from zero toward a target height.
 */
package app.banking;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Expand Animation
 */
public final class HeightExpandAnimation extends Animation
{
    public final View view;
    public final int targetHeight;

    public HeightExpandAnimation(
            final int targetHeight, final ConstraintLayout view)
    {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(
            final float interpolatedTime, final Transformation transformation)
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // At time 0.5 with target 300 the height is 150. The last frame switches to WRAP_CONTENT,
        // so the final height follows the content rather than targetHeight.
        layoutParams.height = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ((int) (targetHeight * interpolatedTime));

        view.requestLayout();
    }
}
