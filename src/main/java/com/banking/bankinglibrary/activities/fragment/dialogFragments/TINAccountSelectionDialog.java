/*
 * A DialogFragment for picking a TIN account; a class implements OnTINAccountSelectedListener to
 * be handed the TINAccount that was picked.
 */
package com.banking.bankinglibrary.activities.fragment.dialogFragments;

import androidx.fragment.app.DialogFragment;

import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccount;

/**
 * Lets the customer choose one of the TIN accounts.
 */
public class TINAccountSelectionDialog extends DialogFragment {

    /** Told the account the customer chose. */
    public interface OnTINAccountSelectedListener {
        void onTINAccountSelected(TINAccount account);
    }
}
