/*
 * On every fragment attach, once the base class has handled it, a fresh
 * AccountDetailFragmentAttachListener is built for this activity and given the fragment.
 */
package com.banking.bankinglibrary.activities;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.controller.IFSActivityController;

/**
 * The account detail screen; its detail and info fragments report to it.
 */
public class AccountDetailActivity extends IFSActivityController {

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        new AccountDetailFragmentAttachListener(this).onAttachFragment(fragment);
    }
}
