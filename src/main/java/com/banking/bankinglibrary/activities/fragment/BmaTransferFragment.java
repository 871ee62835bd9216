package com.banking.bankinglibrary.activities.fragment;

/**
 * The transfers tab of the business app.
 */
public class BmaTransferFragment extends TransferFragment {
}
