/*
 * Click handler for a dialog's confirming button: it closes the dialog through the owning
 * controller's host, then passes action code 106 to that same host.
 */
package app.banking;

import android.content.DialogInterface;

import screens.DialogHost;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final DialogController owner;

    public ConfirmDialogListener(DialogController controller) {
        this.owner = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        DialogController controller = this.owner;
        DialogHost host = controller.host;
        // A controller without a host ignores the click.
        if (host != null) {
            host.dismissDialog();
            controller.host.handleAction(106);
        }
    }
}
