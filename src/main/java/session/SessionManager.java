/*
 * Eagerly created singleton holding the customer's TIN accounts container; the separate
 * tinAccountsLoaded flag records whether loading has finished.
 */
package session;

import com.banking.bankinglibrary.model.datacontainer.tinaccounts.TINAccountsDataContainer;

/**
 * The signed-in session: the customer's TIN accounts once they are loaded.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public TINAccountsDataContainer tinAccountsDataContainer;
    public boolean tinAccountsLoaded;

    public static SessionManager getInstance() {
        return instance;
    }
}
