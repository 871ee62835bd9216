/*
 * A shared eager singleton that answers two separate questions: the quick_balance_enabled resource
 * fixed in the build, and the stored quick_balance_on preference set for the user.
 */
package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.R;

import app.banking.PreferenceStore;

/**
 * Whether quick balance is offered by the institution and turned on by the user.
 */
public final class QuickBalanceGate {
    private static final QuickBalanceGate instance = new QuickBalanceGate();

    public static QuickBalanceGate getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return Utils.getBoolean(R.bool.quick_balance_enabled);
    }

    public boolean isQuickBalanceOn() {
        return PreferenceStore.getBoolean("quick_balance_on");
    }
}
