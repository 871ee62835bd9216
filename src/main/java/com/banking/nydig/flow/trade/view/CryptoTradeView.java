/*
 * Trade screen container: a plain FrameLayout that adds nothing and can only be built by layout
 * inflation.
 */
package com.banking.nydig.flow.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crypto trade screen's view, as its layout places it.
 */
public class CryptoTradeView extends FrameLayout {
    public CryptoTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
