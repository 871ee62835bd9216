/*
 * Alert dialog fragment configured through a Builder, whose build method stores the builder itself
 * in the new dialog. onCreateDialog reads the title, message and buttons from that builder. The
 * positive button posts the confirmation event to the event bus when one is set. The negative
 * button is added only when it has a label. The builder lives only in a field, so an instance
 * recreated by the system has none.
 */
package com.banking.bankinglibrary.activities.fragment.dialogFragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.banking.bankinglibrary.events.DialogConfirmationEvent;
import com.banking.bankinglibrary.utils.Utils;

/**
 * An error alert. Its positive button posts the builder's confirmation event on the event bus (if
 * any); its negative button, shown when labelled, calls the builder's listener (if any).
 */
public class ErrorDialog extends DialogFragment {
    /**
     * Only Builder.build sets this field, and it is not saved in any Bundle.
     */
    public Builder builder;

    public static class Builder {
        public String message;
        public String title;
        public String positiveButtonLabel;
        public DialogConfirmationEvent confirmationEvent;
        public String negativeButtonLabel;
        public DialogInterface.OnClickListener listener;

        public Builder(String message) {
            this.message = message;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * A null event leaves a button that only closes the dialog.
         */
        public Builder setPositiveClickEvent(String label, DialogConfirmationEvent event) {
            positiveButtonLabel = label;
            confirmationEvent = event;
            return this;
        }

        public Builder setNegativeClickEvent(String label) {
            negativeButtonLabel = label;
            return this;
        }

        /**
         * This listener is used only if a negative label is also set; a null listener makes that
         * button just close the dialog.
         */
        public Builder setCancelButtonListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder. Setter calls made afterwards
         * change what any such dialog shows when it next creates its dialog.
         */
        public ErrorDialog build() {
            ErrorDialog dialog = new ErrorDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    /**
     * Same as show: the manager and tag go straight to DialogFragment.show.
     */
    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            // Recreated by the system without its builder: nothing left to show.
            dismissAllowingStateLoss();
            // A Dialog is still returned because the fragment expects one, even though this
            // instance is already being dismissed.
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity())
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setPositiveButton(builder.positiveButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The builder field is read when the button is clicked, not captured when
                        // the dialog was made.
                        if (builder.confirmationEvent != null) {
                            Utils.getEventBus().post(builder.confirmationEvent);
                        }
                    }
                });
        // Without a label the negative button is left off, and any cancel listener goes unused.
        if (builder.negativeButtonLabel != null) {
            alert.setNegativeButton(builder.negativeButtonLabel, builder.listener);
        }
        return alert.create();
    }
}
