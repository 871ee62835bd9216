/*
 * Checks deep links into the app against a local BankServer whose global log records each handled
 * link. The first test lets the system resolve bank-host links to AppLinkActivity and follows one
 * to the transfer screen. The second calls DeepLinkHandler directly for each other branch. It
 * compares the newest log entry, flattened by logged, with the expected text. StandInUser is
 * loaded before each test and cleared after it.
 */
package app.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.banking.bankinglibrary.AppStart;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.AppLinkActivity;
import com.banking.bankinglibrary.activities.TransferActivity;
import com.banking.bankinglibrary.navigation.StandInUser;
import com.banking.bankinglibrary.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {
    private static final String BANK = "https://www.example.com";
    /**
     * Started for each test and stopped in tearDown, after StandInUser is cleared.
     */
    private BankServer server;

    @Before
    public void setUp() throws Exception {
        server = BankServer.start();
        StandInUser.load("kim");
    }

    @After
    public void tearDown() {
        StandInUser.clear();
        server.stop();
    }

    /** The bank's last global log entry: landing page|success|action. */
    private String logged() {
        // Example: an entry with landingPage transfers, success true and action Deep Link gives
        // transfers|true|Deep Link. With no landingPage the text starts with the bar. success is
        // joined as JSON text, so a boolean prints bare.
        JsonObject entry = server.log().get(server.log().size() - 1);
        return (entry.has("landingPage") ? entry.get("landingPage").getAsString() : "") + "|" + entry.get("success") + "|" + entry.get("action").getAsString();
    }

    @Test
    public void appLinkToPresentDestinationOpensItsScreen() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example.org/m/ql/all/transfers")).addCategory(Intent.CATEGORY_BROWSABLE);
        // The intent filter covers only the bank's host, so a link to any other host resolves to
        // nothing.
        assertTrue(pm.queryIntentActivities(other, 0).isEmpty());
        // Both forms, with and without the /m prefix, must reach the same screen.
        for (String path : new String[] {"/ql/pers/transfers", "/m/ql/all/transfers"}) {
            // An outside link of the bank's host: the system resolves it to AppLinkActivity.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BANK + path)).addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo info = pm.queryIntentActivities(link, 0).get(0);
            // The resolved component is set explicitly, so the launch goes to the activity the
            // system chose.
            AppLinkActivity activity = (AppLinkActivity) AppStart.show(link.setClassName(info.activityInfo.packageName, info.activityInfo.name));
            assertEquals(link.getData(), activity.pendingLink);
            // After 2 s of simulated time, the pending link has led to the transfer screen.
            assertEquals(TransferActivity.class, AppStart.pass(activity, 2000).getClass());
            assertEquals("transfers|true|Deep Link", logged());
        }
    }

    @Test
    public void eachOtherDestinationIsLoggedByItsBranch() throws Exception {
        // Created directly, since the handler is called by hand below.
        AppLinkActivity activity = Robolectric.buildActivity(AppLinkActivity.class).setup().get();
        String[][] links = {
            {"/ql/all/rdc", "|true|Deep Link"}, // mapped but not in the user's navigation: recorded only
            {"/ql/all/nydig", "nydig|true|Deep Link"}, // NYDIG in the navigation, its key lower case
            {"/ql/pers/Loans", "sso:Loans:Loan Center|true|Deep Link"},
            {"/ql/all/payday", "sso_not_available:payday|false|Expired Link"},
            {"/ql/all/%20", "|true|Deep Link"}}; // empty: invalid
        for (String[] link : links) {
            // Counting before each call checks that every link adds exactly one entry.
            int entries = server.log().size();
            new DeepLinkHandler(activity).handleDeepLink(activity, Uri.parse(BANK + "/m" + link[0]));
            // The activity stays in front: none of these branches opens another screen.
            assertEquals(activity, AppStart.pass(activity, 1500));
            assertEquals(entries + 1, server.log().size());
            assertEquals(link[1], logged());
        }
        // The latest dialog comes from the last row, the blank destination.
        assertEquals(Utils.getString(R.string.invalid_link_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
