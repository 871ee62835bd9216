/*
 * Wraps the trade dashboard view under a ConstraintLayout root; only the dashboard view is kept,
 * and the constructor performs no checks.
 */
package app.crypto.bindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.banking.nydig.flow.tradedashboard.view.CryptoTradeDashboardView;

public final class CryptoTradeDashboardBinding {

    @NonNull public final CryptoTradeDashboardView dashboardView;

    public CryptoTradeDashboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull CryptoTradeDashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }
}
