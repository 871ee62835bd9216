/*
 * Shows the transfer success screen: it sets the toolbar title and builds the transferdetail
 * fragment container through setContentWithFragments. Each resume and pause is reported to
 * AnalyticsTracker, and each resume also records the TRANSFER_SUCCESS state.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.controller.IFSActivityController;

import analytics.AnalyticsTracker;

public class TransferDetailActivity extends IFSActivityController {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarManager.setTitle(R.string.terminal_success_screen_title);
        setContentWithFragments(R.layout.transferdetail_activity, new int[]{R.id.fragment_transferdetail}, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.trackResume(this);
        AnalyticsTracker.trackState(IfsAppState.TRANSFER_SUCCESS);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AnalyticsTracker.trackPause();
    }
}
