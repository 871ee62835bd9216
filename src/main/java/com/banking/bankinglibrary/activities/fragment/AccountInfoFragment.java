/*
 * A plain androidx Fragment whose public listener field holds the AccountDetailActivity it reports
 * to.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.activities.AccountDetailActivity;

/**
 * Shows an account's information on the account detail screen.
 */
public class AccountInfoFragment extends Fragment {
    public AccountDetailActivity listener;
}
