/*
 * An IFSActivityController with only view setup: after the controller's onCreate, it shows
 * plain_activity and the registration title.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Sign-up screen.
 */
public class RegistrationActivity extends IFSActivityController {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_registration);
    }
}
