/*
 * Small helpers around quick links: pulling the destination out of a URI, building the log record
 * of a followed link, and showing the expired-link or invalid-link text from string resources.
 * Only extractDestination checks the shape of the link, through DeepLinkHandler.isQuickLinkUri.
 */
package app.banking;

import android.app.AlertDialog;
import android.net.Uri;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.model.request.beans.GlobalLogInfoObj;
import com.banking.bankinglibrary.utils.Utils;

import java.util.List;

/**
 * Helpers for quick links of the form .../ql/(pers|all)/destination.
 */
public final class DeepLinkUtils {
    /** The destination, the last path segment of a quick link; "" for any other link. */
    public static String extractDestination(Uri uri) {
        if (!DeepLinkHandler.isQuickLinkUri(uri)) {
            return "";
        }
        List<String> segments = uri.getPathSegments();
        // Example: a path ending in /ql/pers/transfers gives "transfers"; spaces around the
        // segment are trimmed.
        return segments.get(segments.size() - 1).trim();
    }

    /** The log entry of a followed link: a successful deep link with the link as its message. */
    public static GlobalLogInfoObj createLogInfo(Uri uri) {
        GlobalLogInfoObj info = new GlobalLogInfoObj();
        info.setAction("Deep Link");
        info.setSuccess(true);
        info.setMessage(uri.toString());
        return info;
    }

    public static String getExpiredLinkMessage() {
        return Utils.getString(R.string.expired_link_message);
    }

    /** Tells the user that the link cannot be opened. */
    public static void handleInvalidLink(IFSActivityController activity) {
        // The dialog is shown on the given controller activity, and its only button is Close,
        // wired to DismissDialogListener2.
        new AlertDialog.Builder(activity)
                .setMessage(Utils.getString(R.string.invalid_link_message))
                .setPositiveButton(Utils.getString(R.string.close), new DismissDialogListener2())
                .show();
    }
}
