/*
 * Network bridge for the receipts screen. requestIntegrationUserToken sends the request through
 * Utils.sendRequest, with this fragment as the listener. onNetworkEvent turns the reply into a
 * call on the host ReceiptsActivity's tokenCallback. On success the token is read back from
 * PreferenceStore, not from the message. handleTokenFailure finishes the host.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Message;

import androidx.fragment.app.Fragment;

import com.banking.bankinglibrary.activities.ReceiptsActivity;
import com.banking.bankinglibrary.activities.TokenCallback;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.request.beans.IntegrationUserTokenInfoObj;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.Utils;

import app.banking.PreferenceStore;

/**
 * The receipts screen's link to the bank: it fetches the access tokens the Sensibill SDK needs and
 * hands the answer to the activity's tokenCallback.
 */
public class ReceiptsHandlerFragment extends Fragment implements NetworkEventListener {

    /** Sends the token request to the bank through NetworkService. */
    public void requestIntegrationUserToken(IntegrationUserTokenInfoObj request, boolean showProgress) {
        Utils.sendRequest(request, this);
    }

    /** A successful reply has stored the new token under RECEIPT_ACCESS_TOKEN. */
    @Override
    public void onNetworkEvent(Message msg) {
        // requireActivity and the cast throw if the fragment is detached or hosted by a different
        // activity.
        TokenCallback callback = ((ReceiptsActivity) requireActivity()).tokenCallback;
        if (msg.arg1 == AppConstants.SUCCESS) {
            // If nothing is stored under the key, the callback receives null.
            callback.onTokenReceived(PreferenceStore.getStringOr("RECEIPT_ACCESS_TOKEN", null));
        } else {
            callback.onTokenFailed();
        }
    }

    /** Without a token the receipts cannot be shown, so the screen closes. */
    public void handleTokenFailure() {
        requireActivity().finish();
    }
}
