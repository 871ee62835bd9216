/*
 * Collects the trade screen's container, toolbar binding and CryptoTradeView under a LinearLayout
 * root. The constructor only assigns the three fields; the root argument goes into no field, and
 * no view is looked up or checked here.
 */
package app.crypto.bindings;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.banking.nydig.flow.trade.view.CryptoTradeView;

public final class CryptoTradeBinding {

    @NonNull public final FrameLayout container;

    @NonNull public final CryptoTradeView tradeView;

    @NonNull public final ToolbarBinding toolbarBinding;

    public CryptoTradeBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container,
            @NonNull ToolbarBinding toolbarBinding,
            @NonNull CryptoTradeView tradeView) {
        this.container = container;
        this.toolbarBinding = toolbarBinding;
        this.tradeView = tradeView;
    }
}
