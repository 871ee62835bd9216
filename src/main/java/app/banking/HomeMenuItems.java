/*
 * Builds the login screen's menu list once, when the class loads. It adds a locator entry if the
 * locator is enabled, a sign-up entry if a registration URL is configured, and always the more
 * entry last.
 */
package app.banking;

import android.text.TextUtils;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration;

import java.util.ArrayList;

public final class HomeMenuItems extends NavItemRegistry
{
    /**
     * Raw list filled only by the static block below; its order is the order of addition.
     */
    public static final ArrayList menuItems = new ArrayList();

    private static final MenuEntry locationButton = new MenuEntry(101,
            R.string.location_button_login, 6);
    private static final MenuEntry signupButton = new MenuEntry(102,
            R.string.signup_button_login, 8);
    public static final MenuEntry moreItem = new MenuEntry(R.drawable.icon_more,
            R.string.more_button_login, 12);

    static
    {
        if (com.banking.bankinglibrary.utils.Utils.isLocatorEnabled())
        {
            menuItems.add(locationButton);
        }

        // Read during class loading, so the registry must already return a non-null
        // FISpecificConfiguration with a mobile registration object when this class is first used.
        FISpecificConfiguration FISpecificConfiguration =
                ConfigRegistry.get(FISpecificConfiguration.class);

        // Sign-up is offered only when a mobile registration URL is configured
        if (!TextUtils.isEmpty(FISpecificConfiguration.getMobileRegistration().getUrl()))
        {
            menuItems.add(signupButton);
        }

        menuItems.add(moreItem);
    }
}
