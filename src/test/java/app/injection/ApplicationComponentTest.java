/*
 * Starts the local bank server and checks the application's dependency component. The bank API
 * points at the server's URL, and the crypto API shares the bank API's headers object. Storage is
 * a StorageImpl, a command handler exists and no flags are set. Each getter called twice returns
 * the same instance, so each object is made once and then reused.
 */
package app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.banking.api.Api;
import com.banking.bankinglibrary.BankingApplication;
import com.banking.nydig.network.net.NydigAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;
import storage.StorageImpl;

@RunWith(RobolectricTestRunner.class)
public class ApplicationComponentTest {
    /** The app's component gives the bank API for the bank's server, storage, the command handler and NYDIG's API, each made once. */
    @Test
    public void gettersReturnWorkingObjects() throws Exception {
        BankServer server = BankServer.start();
        try {
            // getApi is first called after the server has started, so its base URL can be compared
            // with server.url().
            ApplicationComponent component = BankingApplication.component;
            Api api = component.getApi();
            assertEquals(server.url(), api.baseUrl);
            assertSame(api, component.getApi());
            NydigAPI nydig = component.getNydigAPI();
            // The same headers object, so headers set through one API are seen by the other.
            assertSame(api.headers, nydig.headers);
            assertSame(nydig, component.getNydigAPI());
            assertTrue(component.getStorage() instanceof StorageImpl);
            assertSame(component.getStorage(), component.getStorage());
            assertNotNull(component.getCommandHandler());
            assertTrue(component.getFlags().isEmpty());
        } finally {
            server.stop();
        }
    }
}
