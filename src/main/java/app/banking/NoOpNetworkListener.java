/*
 * Network listener whose callback ignores the message. DeepLinkHandler passes it to
 * AppSession.logLink when the result needs no handling.
 */
package app.banking;

import android.os.Message;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;

import collection.NavigationItemMap;

public final class NoOpNetworkListener implements NetworkEventListener {
    @Override
    public final void onNetworkEvent(Message msg) {
        NavigationItemMap navigationItemMap = DeepLinkHandler.navigationTargets;
    }
}
