/*
 * Transfers tab shown as a single TextView that also tracks the selected recipient.
 * onRecipientAdded stores the event's recipient id. It also removes both cached recipient
 * responses from the ServiceLocator, where they are keyed by class name, so the next lookup finds
 * neither.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSFragmentController;
import com.banking.bankinglibrary.model.datacontainer.intraFI.EpoxyIntraFIRecipientsResponse;
import com.banking.bankinglibrary.model.datacontainer.intraFI.IntraFIRecipientsDataContainer;

import app.core.ServiceLocator;
import events.RecipientAddedEvent;

/**
 * The transfers tab.
 */
public class TransferFragment extends IFSFragmentController {
    /**
     * This is null until a recipient is added, and each later event overwrites it.
     */
    public String selectedRecipientId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(R.string.transfer_tab_title_transfers);
        return view;
    }

    /**
     * The added recipient becomes the selected one, and the cached recipient lists are dropped so
     * that they load again with it.
     */
    public void onRecipientAdded(RecipientAddedEvent event) {
        selectedRecipientId = event.recipientId;
        // Both keys are removed, so neither the standard list nor the epoxy list is left out of
        // date.
        ServiceLocator.getInstance().remove(IntraFIRecipientsDataContainer.class.getName());
        ServiceLocator.getInstance().remove(EpoxyIntraFIRecipientsResponse.class.getName());
    }
}
