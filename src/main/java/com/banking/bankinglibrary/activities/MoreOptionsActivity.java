/*
 * After the IFSActivityController setup, it only sets plain_activity as content and the More
 * options toolbar title. It adds no fragment here.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The login screen's More options.
 */
public class MoreOptionsActivity extends IFSActivityController {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_more_options);
    }
}
