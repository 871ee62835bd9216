/*
 * Fragment that shows the cross-sell offer text in a single TextView built in code.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSFragmentController;

/**
 * The cross-sell offer.
 */
public class XSellFragment extends IFSFragmentController {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is made each time onCreateView runs, from the inflater's context.
        TextView view = new TextView(inflater.getContext());
        view.setText(R.string.xsell_offer_text);
        return view;
    }
}
