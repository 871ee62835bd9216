/*
 * Shows a view while an animation runs and leaves it in a chosen visibility once the animation
 * ends.
 */
package app.banking;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int visibility;

    public VisibilityAnimationListener(Animation animation, View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
        // Registering in the constructor replaces any listener already set on the animation.
        animation.setAnimationListener(this);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // For example, passing View.GONE removes the view from layout once the animation finishes.
        this.view.setVisibility(this.visibility);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        // The view is made visible at the start so the animation itself can be seen.
        this.view.setVisibility(View.VISIBLE);
    }
}
