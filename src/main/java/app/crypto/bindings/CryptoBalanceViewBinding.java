/*
 * Pairs a ConstraintLayout root with the CryptoBalanceView it contains; the constructor only
 * stores the two references and does no lookup or check.
 */
package app.crypto.bindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.nydig.flow.balance.view.CryptoBalanceView;

public final class CryptoBalanceViewBinding {

    @NonNull public final CryptoBalanceView balanceView;

    @NonNull public final ConstraintLayout rootLayout;

    public CryptoBalanceViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull CryptoBalanceView balanceView) {
        this.rootLayout = rootLayout;
        this.balanceView = balanceView;
    }
}
