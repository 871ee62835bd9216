/*
 * Holds the Context given at construction in a final public field.
 */
package com.banking.bankinglibrary.activities;

import android.content.Context;

/**
 * Runs a Glia engagement for the screen it was made in.
 */
public class GliaController {
    public final Context context;

    public GliaController(Context context) {
        this.context = context;
    }
}
