/*
 * Reacts to the login logo's image load by restyling the screen according to the outcome. Both
 * callbacks return false, so Glide still carries out its normal handling of the result.
 */
package com.banking.bankinglibrary.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.banking.bankinglibrary.utils.Utils;

import branding.BrandColors;

/**
 * onResourceReady shows the brand logo on a white background with black deposit text.
 * onLoadFailed hides the logo, adjusts the switch-user layout and shows white text on the brand's
 * primary colour.
 */
public final class LoginImageLoadCallback implements RequestListener<Drawable> {
    public final LoginActivity activity;

    /**
     * The string argument is not stored.
     */
    public LoginImageLoadCallback(LoginActivity loginActivity, String string) {
        activity = loginActivity;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.brandLogoView.setVisibility(View.VISIBLE);
        activity.loginParentView.setBackgroundColor(activity.whiteColor);
        activity.depositInsuranceTextView.setTextColor(activity.blackColor);
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        LoginActivity loginActivity = activity;
        loginActivity.brandLogoView.setVisibility(View.GONE);
        // The switch-user button may be absent from the layout, in which case only the background
        // and text colours change.
        ImageButton switchUserImageButton = (ImageButton)loginActivity.findViewById(com.banking.bankinglibrary.R.id.switch_user);
        if (switchUserImageButton != null) {
            // The alternate layout only clears the button's END constraint, while the standard
            // layout re-pins a visible button to the parent and adds margins to the scroll view.
            if (Utils.useAlternateLoginLayout()) {
                // Reset the switch-user button's constraints in the parent layout
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout parentLayout = (ConstraintLayout)loginActivity.findViewById(com.banking.bankinglibrary.R.id.loginParent);
                // Cloning copies every child's current constraints, so applyTo changes nothing but
                // the cleared END link.
                constraintSet.clone(parentLayout);
                constraintSet.clear(com.banking.bankinglibrary.R.id.switch_user, ConstraintSet.END);
                constraintSet.applyTo(parentLayout);
            } else {
                // A hidden button keeps its layout, and the scroll view's margins stay as they
                // were.
                if (switchUserImageButton.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)switchUserImageButton.getLayoutParams();
                    // Pinning top, start and end to the parent puts the button at the top, centred
                    // horizontally.
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    float density = loginActivity.getResources().getDisplayMetrics().density;
                    // Dp becomes pixels with rounding: at density 2.0, 16 dp gives (int) 32.5 = 32
                    // px and 100 dp gives (int) 200.5 = 200 px.
                    int sideMargin = (int)(density * 16 + 0.5F);
                    int topMargin = (int)(100 * density + 0.5F);
                    ScrollView scrollView = (ScrollView)loginActivity.findViewById(com.banking.bankinglibrary.R.id.scroll);
                    ConstraintLayout.LayoutParams layoutParamsScrollView = (ConstraintLayout.LayoutParams)scrollView.getLayoutParams();
                    layoutParamsScrollView.setMargins(sideMargin, topMargin, sideMargin, 0);
                }
            }
        }
        // Colours are set after the layout branch, so they change even when the button is missing.
        loginActivity.loginParentView.setBackgroundColor(BrandColors.getPrimaryColor());
        loginActivity.depositInsuranceTextView.setTextColor(Color.WHITE);
        return false;
    }
}
