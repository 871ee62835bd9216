/*
 * Navigates by name to a destination fixed at construction whenever any network event arrives. The
 * message is ignored, and the context from Utils is used rather than an activity.
 */
package app.banking;

import android.os.Message;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.navigation.NavigationManager;
import com.banking.bankinglibrary.utils.Utils;

/**
 * Listener that navigates to the named item once the network event arrives
 */
public final class NamedNavigationListener implements NetworkEventListener
{
    public final String destination;

    public NamedNavigationListener(final String destination)
    {
        this.destination = destination;
    }

    @Override
    public void onNetworkEvent(final Message msg)
    {
        NavigationManager.navigateByName(Utils.context, destination);
    }
}
