/*
 * Built on IFSActivityController with no extra logic. onCreate inflates plain_activity and sets
 * the quick balance title, leaving everything else to the controller.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Quick balance screen, opened by a downward swipe on the login screen.
 */
public class QuickBalanceActivity extends IFSActivityController {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_quick_balance);
    }
}
