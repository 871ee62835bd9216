/*
 * Exposes a public callback field typed as AccountDetailActivity; nothing in this class assigns
 * it.
 */
package com.banking.bankinglibrary.activities.fragment;

import com.banking.bankinglibrary.activities.AccountDetailActivity;
import com.banking.bankinglibrary.controller.IFSFragmentController;

/**
 * Shows an account's details and transactions on the account detail screen.
 */
public class AccountDetailFragment extends IFSFragmentController {
    public AccountDetailActivity callback;
}
