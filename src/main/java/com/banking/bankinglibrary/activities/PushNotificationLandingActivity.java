/*
 * A presentation shell over PushNotificationLandingBaseActivity. Once the base onCreate has run,
 * it shows plain_activity and the landing screen's toolbar title.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;

/**
 * The screen a push notification opens.
 */
public class PushNotificationLandingActivity extends PushNotificationLandingBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_push_notification_landing);
    }
}
