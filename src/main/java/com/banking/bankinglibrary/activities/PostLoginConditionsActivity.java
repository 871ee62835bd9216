/*
 * PostLoginConditionsBaseActivity's onCreate runs first, then this subclass sets plain_activity
 * and the conditions title. BaseLoginFragment.completeLogin starts this screen.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;

/**
 * The first screen after login, for the conditions the user must meet.
 */
public class PostLoginConditionsActivity extends PostLoginConditionsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_post_login_conditions);
    }
}
