/*
 * Keeps the TIN account list and, by reference, the account chosen for push notifications.
 */
package com.banking.bankinglibrary.model.datacontainer.tinaccounts;

import java.util.List;

/**
 * The customer's TIN accounts and the one chosen for push notifications.
 */
public class TINAccountsDataContainer {
    private final List<TINAccount> accounts;
    private TINAccount selectedForPushNotification;

    public TINAccountsDataContainer(List<TINAccount> accounts) {
        this.accounts = accounts;
    }

    public void setSelectedTINAccountForPushNotification(TINAccount account) {
        selectedForPushNotification = account;
    }

    /** The position of the chosen account in the list, or -1 when none is chosen. */
    public int getSelectedTINAccountForPushNotificationIndexed() {
        // indexOf compares with equals, which TINAccount does not override, so only the same
        // object matches: with [a, b, c] and b chosen this gives 1; an equal-looking copy gives
        // -1.
        return accounts.indexOf(selectedForPushNotification);
    }
}
