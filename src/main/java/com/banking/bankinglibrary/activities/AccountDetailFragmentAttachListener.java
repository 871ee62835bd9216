/*
 * Wires fragments to AccountDetailActivity as they attach to it. An AccountDetailFragment gets the
 * activity as its callback and is registered under the prime_frame container id. An
 * AccountInfoFragment gets the activity as its listener, and any other fragment type is ignored.
 */
package com.banking.bankinglibrary.activities;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.AccountDetailFragment;
import com.banking.bankinglibrary.activities.fragment.AccountInfoFragment;

import listeners.FragmentAttachListener;

public final class AccountDetailFragmentAttachListener implements FragmentAttachListener {

    public final AccountDetailActivity activity;

    public AccountDetailFragmentAttachListener(final AccountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        if (fragment instanceof AccountDetailFragment) {
            AccountDetailFragment detailFragment = (AccountDetailFragment)fragment;
            detailFragment.callback = activity;
            activity.registerFragment(detailFragment, R.id.prime_frame);
        } else if (fragment instanceof AccountInfoFragment) {
            ((AccountInfoFragment)fragment).listener = activity;
        }
    }

}
