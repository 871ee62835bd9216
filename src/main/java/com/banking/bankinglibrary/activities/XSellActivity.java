/*
 * Hosts the xsell fragment container with toolbar navigation disabled, passing true as the third
 * setContentWithFragments argument.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

public class XSellActivity extends IFSActivityController {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarManager.setNavigationEnabled(false);
        setContentWithFragments(R.layout.activity_xsell, new int[]{R.id.fragment_xsell}, true);
    }

    @Override
    public final boolean onOptionsItemIdSelected(int id) {
        // The home item navigates home; the id still goes to super, and super's result is returned
        // for every id.
        if (android.R.id.home == id) {
            navigateHome();
        }
        return super.onOptionsItemIdSelected(id);
    }

}
