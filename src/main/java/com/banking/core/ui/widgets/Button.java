/*
 * Only the (Context, AttributeSet) constructor exists, so instances come from layout inflation
 * rather than from plain code.
 */
package com.banking.core.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button, as layouts name it.
 */
public class Button extends AppCompatButton {
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
