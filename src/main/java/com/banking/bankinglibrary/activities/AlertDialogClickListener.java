/*
 * Routes a dialog button press to one of several screens, picked by the integer type given at
 * construction. Type 0 goes to a login activity, 1 to a dialog-action fragment, 2 to the
 * get-started fragment (which may also place a phone call), and any other value to a prompt-action
 * fragment. The target is stored as a plain Object and cast in onClick, so the type and target
 * must be paired correctly when the listener is built, or a ClassCastException follows.
 */
package com.banking.bankinglibrary.activities;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.banking.bankinglibrary.activities.fragment.DialogActionFragment;
import com.banking.bankinglibrary.activities.fragment.PromptActionFragment;
import com.banking.bankinglibrary.activities.fragment.RDCGetStartedFragment;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;
import com.banking.bankinglibrary.utils.Utils;

import app.banking.ConfigRegistry;
import helpers.DeviceStatus;
import helpers.PermissionRequests;

public final class AlertDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public AlertDialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is never read, so every button of the dialog gets the same handling
        // for a given type.
        switch (type) {
            case 0: {
                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.onDialogAction();
                // Only this branch dismisses the dialog itself.
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                DialogActionFragment dialogActionFragment = (DialogActionFragment) target;
                // handleDialogClick runs before onDialogAction, the same order the prompt fragment
                // uses below.
                dialogActionFragment.handleDialogClick();
                dialogActionFragment.onDialogAction();
                break;
            }
            case 2: {
                RDCGetStartedFragment fragment = (RDCGetStartedFragment) target;
                fragment.handleDialogClick();
                // Call the configured phone number, asking for the call permission first if needed
                if (!TextUtils.isEmpty(ConfigRegistry.get(FISpecificConfiguration.class)
                        .getPhone().getPhoneNumber()) && DeviceStatus.hasTelephony()) {
                    // Unless PermissionRequests.skipChecks is set, a CALL_PHONE permission not granted
                    // leads to PermissionRequests.request and no call is placed. Dialing reads the number
                    // from configuration again.
                    if (!PermissionRequests.skipChecks
                            && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                        PermissionRequests.request(5, fragment, "android.permission.CALL_PHONE");
                    } else {
                        Utils.callPhoneNumber(ConfigRegistry.get(FISpecificConfiguration.class)
                                .getPhone().getPhoneNumber());
                    }
                }
                break;
            }
            // Any type other than 0, 1 or 2 lands here, negative values included.
            default: {
                PromptActionFragment promptActionFragment = (PromptActionFragment) target;
                boolean flag = PromptActionFragment.STABLE_FLAG;
                promptActionFragment.handleDialogClick();
                promptActionFragment.onDialogAction();
                break;
            }
        }
    }
}
