/*
 * Exercises adapter classes that each bundle several unrelated callbacks. HandlerCallbackAdapter,
 * ScrollListenerAdapter and NotificationCallbackAdapter pick their behaviour from the constructor
 * argument's type, and ActivityRunnable picks it from a leading int selector. The tests drive each
 * behaviour against Robolectric activities, a WebView, an in-memory SQLite database, fragments,
 * the session singleton and a local bank server. Each then checks the visible effect: JavaScript
 * evaluated, activities finishing, rows written, elevation, picker selection, log lines and tokens
 * handed to a listener.
 */
package com.banking.bankinglibrary.activities;

import static com.banking.bankinglibrary.components.errorhandler.ErrorStatus.Action.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.*;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.banking.bankinglibrary.AppStart;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.*;
import com.banking.bankinglibrary.model.datacontainer.tinaccounts.*;
import com.banking.bankinglibrary.webinterface.*;
import com.getsensibill.tokenprovider.TokenProvider;
import com.google.android.gms.tasks.*;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.util.*;

import eventstore.*;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class HandlerGroupsTest {
    /**
     * Builds the activity through setup, which runs create, start and resume and makes it visible,
     * then returns the instance.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void pageTasksAndErrorActions() {
        var screen = open(Activity.class);
        var page = new WebView(screen);
        screen.setContentView(page);
        var task = new HandlerCallbackAdapter(new WebInterfaceHost(page));
        // A failed task evaluates no JavaScript on the page, while a successful one evaluates
        // onTaskSucceeded(). The looper is idled after each so that anything posted to the main
        // thread has run before the check.
        task.onComplete(Tasks.forException(new Exception()));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        task.onComplete(Tasks.forResult(null));
        ShadowLooper.idleMainLooper();
        assertEquals("onTaskSucceeded()", shadowOf(page).getLastEvaluatedJavascript());
        // Selector 1 runs the given script on the page through PopIOWebInterface.
        new ActivityRunnable(1, new PopIOWebInterface(page), "go()").run();
        assertEquals("go()", shadowOf(page).getLastEvaluatedJavascript());

        var billPay = open(BillPayActivity.class);
        // With suppressBackFinish set, BACK leaves BillPayActivity open; once cleared, the same
        // action finishes it, which the final assertion checks together with the other three
        // screens.
        billPay.suppressBackFinish = true;
        new BillPayBackActionListener(billPay).onAction(BACK);
        assertFalse(billPay.isFinishing());
        billPay.suppressBackFinish = false;
        new BillPayBackActionListener(billPay).onAction(BACK);
        var fiserv = open(FiservZelleActivity.class);
        var jackHenry = open(JackHenryZelleActivity.class);
        var deepLink = open(com.banking.bankinglibrary.pushcampaign.ui.DeepLinkActivity.class);
        // DISMISS on the first screen and BACK on the other two must each finish its own activity;
        // the last is reached through a GliaController wrapping the DeepLinkActivity.
        new HandlerCallbackAdapter(fiserv).onAction(DISMISS);
        new ScrollListenerAdapter(jackHenry).onAction(BACK);
        new NotificationCallbackAdapter(new GliaController(deepLink)).onAction(BACK);
        assertTrue(billPay.isFinishing() && fiserv.isFinishing() && jackHenry.isFinishing() && deepLink.isFinishing());
    }

    @Test
    public void eventStoreSteps() {
        // Rows are keyed by event_id and arrive out of order: event 1 appears twice, around event
        // 2.
        var rows = new MatrixCursor(new String[]{"event_id", "name", "value"});
        rows.addRow(new Object[]{1, "a", "1"});
        rows.addRow(new Object[]{2, "c", "3"});
        rows.addRow(new Object[]{1, "b", "2"});
        Map<Long, Set<SqlEventRepository.Metadata>> byEvent = new HashMap<>();
        // Grouping the cursor returns null and fills the map in place: event 1 collects two
        // metadata entries, a and b, and event 2 one entry whose value is 3.
        assertNull(new HandlerCallbackAdapter(byEvent).apply(rows));
        assertEquals("2 3", byEvent.get(1L).size() + " " + byEvent.get(2L).iterator().next().value);

        // create(null) opens an in-memory database holding only the two tables this step touches.
        var db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE log_event_dropped (n)");
        db.execSQL("INSERT INTO log_event_dropped VALUES (5)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
        // The upload step, run through ScrollListenerAdapter, returns null, empties
        // log_event_dropped and replaces last_metrics_upload_ms 0 with the repository's clock
        // value, 1234 from the lambda.
        assertNull(new ScrollListenerAdapter(new upload.Uploader(new SqlEventRepository(db, () -> 1234L))).execute());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(1234, DatabaseUtils.longForQuery(db, "SELECT * FROM global_log_event_state", null));
        // Wrapping an EventRepository, execute returns what the repository's single method
        // answers, 3 here.
        assertEquals(3, new NotificationCallbackAdapter((EventRepository) () -> 3).execute());
    }

    @Test
    public void viewCallbacks() throws Exception {
        var detail = open(AccountDetailActivity.class);
        var detailPart = new AccountDetailFragment();
        var info = new AccountInfoFragment();
        var scrolled = new AppBarScrollFragment();
        var settings = new PushNotificationSettingsFragment();
        // The three fragments without a view are added by tag and the settings fragment into the
        // content container; commitNow attaches all of them before the checks.
        detail.getSupportFragmentManager().beginTransaction().add(detailPart, "d").add(info, "i").add(scrolled, "s")
                .add(android.R.id.content, settings).commitNow();
        // Attaching wires both fragments to the activity as callback and listener, and registers
        // the detail fragment under prime_frame.
        assertTrue(detailPart.callback == detail && info.listener == detail);
        assertSame(detailPart, detail.getRegisteredFragment(R.id.prime_frame));

        // The handle's own answer: false outside a bottom sheet.
        var handle = new com.google.android.material.bottomsheet.BottomSheetDragHandleView(detail, null);
        assertFalse(new HandlerCallbackAdapter(handle).perform(handle));

        // Elevation: under 40 scrolled 2dp, from 40 on 4dp, at the top none.
        scrolled.appBarLayout = new AppBarLayout(detail);
        // Each pair is a scroll offset and the expected elevation in dp. The expectation is
        // multiplied by display density because getElevation reports pixels, and it is compared
        // within 0.01.
        for (int[] scroll : new int[][]{{25, 2}, {40, 4}, {0, 0}}) {
            new ScrollListenerAdapter(scrolled).onScrollChange(new NestedScrollView(detail), 0, scroll[0], 0, 0);
            assertEquals(scroll[1] * detail.getResources().getDisplayMetrics().density, scrolled.appBarLayout.getElevation(), 0.01);
        }

        var second = new TINAccount();
        var session = SessionManager.getInstance();
        // Two accounts are put in the session and marked loaded; choosing the second must move the
        // picker to position 1. The container is reset afterwards because SessionManager is a
        // shared singleton.
        session.tinAccountsDataContainer = new TINAccountsDataContainer(Arrays.asList(new TINAccount(), second));
        session.tinAccountsLoaded = true;
        new NotificationCallbackAdapter(settings).onTINAccountSelected(second);
        assertEquals(1, settings.tinAccountPicker.getSelectedItemPosition());
        session.tinAccountsDataContainer = null;

        // The value 7 only triggers the callback; the check is that the application ends up in
        // CardHubConfigurator.application.
        new ScrollListenerAdapter(detail.getApplication()).onValue(7);
        assertSame(detail.getApplication(), com.banking.cardhub.CardHubConfigurator.application);

        var visitor = open(GliaVisitorCodeActivity.class);
        ((TextView) visitor.findViewById(R.id.visitor_code)).setText("1234");
        boolean[] accepted = {false};
        new ActivityRunnable(0, visitor, (screensharing.ScreenSharingRequest) () -> accepted[0] = true).run();
        assertTrue(accepted[0]);
        // The consumer only checks that the service and value are there.
        assertThrows(NullPointerException.class, () -> new GliaServiceConsumer(null).accept(new l9.a_2()));

        var png = File.createTempFile("logo", ".png");
        // Writes a 4x3 PNG to a temp file so that the download reads a real image from a file URI.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        // ImageDownload is reached by reflection, and its create method is made accessible before
        // it is invoked with the file's URI.
        var download = Class.forName("com.google.firebase.messaging.ImageDownload").getMethod("create", String.class);
        download.setAccessible(true);
        var image = new TaskCompletionSource<Bitmap>();
        // Selector 2 runs the download and completes the TaskCompletionSource with the decoded
        // bitmap; a width of 4 shows the file was decoded.
        new ActivityRunnable(2, download.invoke(null, png.toURI().toString()), image).run();
        assertEquals(4, image.getTask().getResult().getWidth());
    }

    @Test
    public void receiptsSdkAndTokens() throws Exception {
        var receipts = open(ReceiptsActivity.class);
        // The three calls are a failure, a success without a key, then a success with one.
        // Afterwards the Logger tag holds five entries, the first a start failure and the fifth
        // the started message.
        new ReceiptsSdkInitListener(receipts, null).onInitializationFailed();
        new ReceiptsSdkInitListener(receipts, null).onInitialized();
        new ReceiptsSdkInitListener(receipts, "key").onInitialized();
        var log = ShadowLog.getLogsForTag("Logger");
        assertEquals("Failed to start Sensibill SDK 5 Sensibill SDK started", log.get(0).msg + " " + log.size() + " " + log.get(4).msg);

        List<String> told = new ArrayList<>();
        var listener = new TokenProvider.OnTokenProviderListener() {
            public void onTokenProvided(String token) { told.add(token); }
            public void onFailed(String message) { told.add(message); }
        };
        // The server's base URL comes from the bank.server.url system property; alice logs in
        // first and must get 200 before the token is requested.
        var server = bankserver.BankServer.start();
        try {
            var login = (HttpURLConnection) new URL(System.getProperty("bank.server.url") + "login").openConnection();
            login.setDoOutput(true);
            login.getOutputStream().write("{\"userName\":\"alice\",\"password\":\"Passw0rd!\"}".getBytes());
            assertEquals(200, login.getResponseCode());
            new ReceiptsTokenProvider(receipts).provideTokenReplacement("old", "alice", listener);
            // The replacement token arrives asynchronously, so AppStart.pass with 100 is run up to
            // 100 times until the listener has been told something.
            for (int i = 0; i < 100 && told.isEmpty(); i++) {
                AppStart.pass(receipts, 100);
            }
            // The token handed over is the one saved under RECEIPT_ACCESS_TOKEN, or old when none
            // is stored.
            assertEquals(app.banking.PreferenceStore.getStringOr("RECEIPT_ACCESS_TOKEN", "old"), told.get(0));
            // No new token, the rejected one back, or no answer: failure, and the screen closes.
            receipts.tokenCallback.onTokenReceived(null);
            assertTrue(receipts.isFinishing());
            receipts.tokenCallback.onTokenReceived("old");
            receipts.tokenCallback.onTokenFailed();
            String failed = "Failed to receive token.";
            // All three failures reach the same listener after the first token, each as the
            // message Failed to receive token.
            assertEquals(Arrays.asList(told.get(0), failed, failed, failed), told);
        } finally {
            // Stopped in finally so the server shuts down even when an assertion fails.
            server.stop();
        }
    }
}
