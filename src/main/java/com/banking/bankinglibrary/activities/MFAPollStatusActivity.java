/*
 * Adds only presentation to MfaPollStatusBaseActivity. After the base onCreate, it sets
 * plain_activity as content and the poll-status toolbar title.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;

/**
 * Waits for the second login factor to be approved.
 */
public class MFAPollStatusActivity extends MfaPollStatusBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_mfa_poll_status);
    }
}
