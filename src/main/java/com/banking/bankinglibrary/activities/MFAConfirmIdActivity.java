/*
 * A thin layer over MfaConfirmIdBaseActivity: after the base onCreate, it sets the plain_activity
 * layout and the confirm-id toolbar title.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;

/**
 * Confirms the user's identity with the second login factor.
 */
public class MFAConfirmIdActivity extends MfaConfirmIdBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_mfa_confirm_id);
    }
}
