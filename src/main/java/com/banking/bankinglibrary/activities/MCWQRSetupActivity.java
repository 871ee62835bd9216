/*
 * onCreate lets MCWQRSetupActivityBase set up first, then shows the plain_activity layout and sets
 * the toolbar title from a string resource.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;

/**
 * Mobile cash withdrawal QR code set-up screen.
 */
public class MCWQRSetupActivity extends MCWQRSetupActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_mcw_qr_setup);
    }
}
