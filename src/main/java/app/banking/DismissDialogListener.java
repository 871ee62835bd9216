/*
 * Click handler that only closes the dialog through the owning controller's host, and does nothing
 * when the controller has no host.
 */
package app.banking;

import android.content.DialogInterface;

import screens.DialogHost;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final DialogController owner;

    public DismissDialogListener(DialogController controller) {
        this.owner = controller;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The host is read at click time, so a host set or cleared after construction is the one
        // used.
        DialogHost host = this.owner.host;
        if (host != null) {
            host.dismissDialog();
        }
    }
}
