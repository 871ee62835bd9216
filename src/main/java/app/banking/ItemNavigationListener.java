/*
 * Navigates to a fixed item through its controller when any network event arrives. The message
 * content is ignored, so every event triggers the same navigation.
 */
package app.banking;

import android.os.Message;

import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.JSON.navigation.item.Item;
import com.banking.bankinglibrary.navigation.NavigationManager;

/**
 * Listener that navigates to the given item once the network event arrives
 */
public final class ItemNavigationListener implements NetworkEventListener
{
    /**
     * Both fields are fixed at construction and passed unchanged to NavigationManager.
     */
    public final IFSActivityController controller;
    public final Item item;

    public ItemNavigationListener(final IFSActivityController controller, final Item item)
    {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onNetworkEvent(final Message msg)
    {
        NavigationManager.navigateToItem(controller, item);
    }
}
