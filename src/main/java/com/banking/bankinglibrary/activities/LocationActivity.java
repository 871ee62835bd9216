/*
 * The activity sets plain_activity and the locations title, then adds LocationFragment into
 * android.R.id.content.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.LocationFragment;
import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * Branch and ATM locations screen: LocationFragment asks for the device's location.
 */
public class LocationActivity extends IFSActivityController {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_locations);
        // This runs only on a fresh start. After recreation, the FragmentManager restores the
        // earlier LocationFragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(new LocationFragment(), android.R.id.content);
        }
    }
}
