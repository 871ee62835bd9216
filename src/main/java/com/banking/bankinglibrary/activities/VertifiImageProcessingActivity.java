/*
 * Hosts the fragment_rdcVertifyImageProcessing container with toolbar navigation disabled. It
 * reports activity type 6 to the base controller and overrides setUpNavigation with an empty body.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

public class VertifiImageProcessingActivity extends IFSActivityController {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarManager.setNavigationEnabled(false);
        setContentWithFragments(R.layout.vertify_processing_activity, new int[]{R.id.fragment_rdcVertifyImageProcessing}, false);
    }

    @Override
    public final int getActivityType() {
        return 6;
    }

    @Override
    public final void setUpNavigation() {
    }

}
