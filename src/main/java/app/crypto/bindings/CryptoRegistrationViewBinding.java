/*
 * Groups the registration form view with nested shimmer and toolbar bindings. The constructor
 * stores those three references; the ConstraintLayout root it is given goes into no field, so
 * callers that need the root must hold it themselves.
 */
package app.crypto.bindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.nydig.flow.registration.view.CryptoRegistrationView;

public final class CryptoRegistrationViewBinding {

    @NonNull public final CryptoRegistrationView registrationView;

    @NonNull public final ShimmerLayoutBinding shimmerBinding;

    @NonNull public final ToolbarBinding toolbarBinding;

    public CryptoRegistrationViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CryptoRegistrationView registrationView,
            @NonNull ShimmerLayoutBinding shimmerBinding,
            @NonNull ToolbarBinding toolbarBinding) {
        this.registrationView = registrationView;
        this.shimmerBinding = shimmerBinding;
        this.toolbarBinding = toolbarBinding;
    }
}
