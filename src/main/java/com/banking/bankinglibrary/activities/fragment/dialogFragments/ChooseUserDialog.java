/*
 * Bottom sheet that lists two saved user ids as buttons, each wired to a listener handed in by the
 * caller. onCreateView builds the buttons only when both ids are non-null; otherwise the sheet
 * shows an empty layout. The listeners then switch the user and close the sheet through the login
 * fragment's chooseUserDialog.
 */
package com.banking.bankinglibrary.activities.fragment.dialogFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.banking.bankinglibrary.activities.fragment.ChooseUserFirstListener;
import com.banking.bankinglibrary.activities.fragment.ChooseUserSecondListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet that offers the two saved user ids, one button each.
 */
public class ChooseUserDialog extends BottomSheetDialogFragment {
    public String firstUser;
    public String secondUser;
    public ChooseUserFirstListener firstListener;
    public ChooseUserSecondListener secondListener;

    /**
     * The no-argument constructor lets the framework recreate the fragment. Such an instance has
     * null fields, so hasUsers is false and the sheet stays empty.
     */
    public ChooseUserDialog() {
    }

    public ChooseUserDialog(String firstUser, String secondUser, ChooseUserFirstListener firstListener,
                            ChooseUserSecondListener secondListener) {
        this.firstUser = firstUser;
        this.secondUser = secondUser;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
    }

    /**
     * True when both user ids are saved, so there is a choice to make.
     */
    public boolean hasUsers() {
        // A single saved id is not enough: if either is null there is nothing to choose and no
        // buttons are made.
        return firstUser != null && secondUser != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (hasUsers()) {
            Button first = new Button(requireContext());
            // The first button pairs firstUser with the first listener, which selects the
            // non-business user; the second pairs secondUser with the business one. Swapping
            // either pair would switch to the wrong kind of user.
            first.setText(firstUser);
            first.setOnClickListener(firstListener);
            layout.addView(first);
            Button second = new Button(requireContext());
            second.setText(secondUser);
            second.setOnClickListener(secondListener);
            layout.addView(second);
        }
        return layout;
    }
}
