/*
 * Has only the XML inflation constructor, so registration layouts create it; all layout behaviour
 * comes from FrameLayout.
 */
package com.banking.nydig.flow.registration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The crypto registration screen's view, as its layout places it.
 */
public class CryptoRegistrationView extends FrameLayout {
    public CryptoRegistrationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
