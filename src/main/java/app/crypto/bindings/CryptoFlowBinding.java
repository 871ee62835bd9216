/*
 * Holds typed references to the views of a crypto flow screen: root and content layouts, header
 * and body texts, an amount input, two buttons, a progress container, and nested toolbar and
 * shimmer bindings. The constructor only stores what it is given, and its parameter order differs
 * from the field order, so callers must match arguments to parameter names, not to the field list.
 * No lookup, null check or inflation happens here; the views must be resolved beforehand, for
 * example through ToolbarBinding.bind and ShimmerLayoutBinding.bind for the nested parts.
 */
package app.crypto.bindings;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.core.ui.widgets.Button;

public final class CryptoFlowBinding {

    @NonNull public final Button secondaryButton;

    @NonNull public final TextView helperText;

    @NonNull public final ConstraintLayout headerLayout;

    @NonNull public final ToolbarBinding toolbarBinding;

    @NonNull public final TextView subtitleText;

    @NonNull public final FrameLayout progressContainer;

    @NonNull public final TextView captionText;

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final Button primaryButton;

    @NonNull public final TextView footerText;

    /**
     * When built by ShimmerLayoutBinding.bind, the root of this nested binding must be a
     * ConstraintLayout.
     */
    @NonNull public final ShimmerLayoutBinding shimmerBinding;

    @NonNull public final TextView titleText;

    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final EditText amountEditText;

    @NonNull public final TextView bodyText;

    public CryptoFlowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView subtitleText,
            @NonNull FrameLayout progressContainer,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout headerLayout,
            @NonNull TextView bodyText,
            @NonNull EditText amountEditText,
            @NonNull TextView footerText,
            @NonNull Button primaryButton,
            @NonNull Button secondaryButton,
            @NonNull ShimmerLayoutBinding shimmerBinding,
            @NonNull ToolbarBinding toolbarBinding,
            @NonNull TextView captionText,
            @NonNull TextView helperText) {
        // Each argument goes to the field of the same name; many parameters share a type, so a
        // swapped argument still compiles and only shows up as the wrong view at runtime.
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.progressContainer = progressContainer;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.bodyText = bodyText;
        this.amountEditText = amountEditText;
        this.footerText = footerText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.shimmerBinding = shimmerBinding;
        this.toolbarBinding = toolbarBinding;
        this.captionText = captionText;
        this.helperText = helperText;
    }

}
