/*
 * This subclass only supplies the view. The base setup runs via super.onCreate, then
 * plain_activity and the add-channel toolbar title are set, in that order.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;

/**
 * Adds a phone number for the second login factor.
 */
public class MFAAddChannelActivity extends MFAAddChannelActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_mfa_add_channel);
    }
}
