/*
 * A FrameLayout with only the inflation constructor, so the balance view is created from XML
 * layouts, not code.
 */
package com.banking.nydig.flow.balance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crypto balance screen's view, as its layout places it.
 */
public class CryptoBalanceView extends FrameLayout {
    public CryptoBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
