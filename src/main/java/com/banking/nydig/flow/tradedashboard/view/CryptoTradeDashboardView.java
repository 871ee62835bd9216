/*
 * Dashboard container built from XML through the inflation constructor; otherwise it behaves
 * exactly as a FrameLayout.
 */
package com.banking.nydig.flow.tradedashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crypto trade dashboard's view, as its layout places it.
 */
public class CryptoTradeDashboardView extends FrameLayout {
    public CryptoTradeDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
