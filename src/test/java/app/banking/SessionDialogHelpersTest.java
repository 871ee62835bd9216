/*
 * Exercises small session and UI helpers. These are the session timeout manager's idle accounting
 * and its 30 s tick during a full login against the local bank server, and dialog button listeners
 * routed through a DialogController's host. Also covered are HTML aspect-ratio substitution, bank
 * logo sizing, the state list, app identifiers, currency wording, accessibility announcements and
 * height animations. The tests change shared singletons such as ServiceLocator and the
 * SessionTimeoutManager instance, so they restore values that later tests read and cancel timers
 * in finally.
 */
package app.banking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Transformation;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.*;

import app.core.ServiceLocator;
import bankserver.BankServer;
import com.banking.bankinglibrary.AppStart;
import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.LoginActivity;
import com.banking.bankinglibrary.activities.MFAConfirmIdActivity;
import screens.DialogHost;

@RunWith(RobolectricTestRunner.class)
public class SessionDialogHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** checkTimeout adds time away to idle time, true past 5 min; the 30 s tick adds 30 s or, past it, returns the MFA screen to login. */
    @Test
    public void idleTimeReachesTheListener() throws Exception {
        // Two fresh managers beside the singleton: active checks how time accumulates, and idle
        // checks the threshold.
        var active = new SessionTimeoutManager();
        var idle = new SessionTimeoutManager();
        long now = System.currentTimeMillis();
        active.idleElapsed = 120000;
        active.lastInteraction = now - 60000;
        // 120000 ms already idle plus 60000 ms away gives 180000, which is under the 300000
        // default, so there is no timeout.
        assertFalse(active.checkTimeout(now));
        assertTrue(idle.timeoutMs == 300000 && active.idleElapsed == 180000);
        // 300001 ms away on its own passes the 300000 limit.
        idle.lastInteraction = now - 300001;
        assertTrue(idle.checkTimeout(now));
        var events = new CopyOnWriteArrayList<Integer>();
        // This manager is not the one driving the app; 180000 plus one 30 s tick during the 31 s
        // pass gives 210000, still under 300000, so no event reaches its listener.
        active.listener = events::add;
        BankServer server = BankServer.start();
        var session = SessionTimeoutManager.getInstance();
        try {
            Activity screen = AppStart.run(4000);
            ((EditText) screen.findViewById(R.id.Edt_UserId)).setText("alice");
            ((EditText) screen.findViewById(R.id.Edt_Password)).setText("Passw0rd!");
            screen.findViewById(R.id.Btn_Login).performClick();
            screen = AppStart.pass(screen, 1500);
            assertEquals(MFAConfirmIdActivity.class, screen.getClass());
            // Idle time is pushed past the limit, and the touch then shows that interaction resets
            // it before any tick can act on it.
            session.idleElapsed = session.timeoutMs + 1;
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertEquals(0, session.idleElapsed); // touching keeps the screen open
            session.idleElapsed = session.timeoutMs + 1;
            // Idle time is past the limit again, so within the 31 s the next 30 s tick sees it and
            // returns to the login screen with the timeout alert.
            assertEquals(LoginActivity.class, AppStart.pass(screen, 31000).getClass());
            assertEquals(context.getString(R.string.AlertMessage_SessionTimeout), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertEquals("[] 210000", events + " " + active.idleElapsed);
        } finally {
            server.stop();
            // Both timers are cancelled so that their ticks do not run into later tests.
            session.cancelTimer();
            active.cancelTimer();
        }
    }

    /** Each button acts in order on the controller's host at the click; without one, nothing. */
    @Test
    public void dialogButtonsActOnTheHost() {
        var calls = new ArrayList<String>();
        // The controller starts with no host, so the first round of clicks must record nothing.
        var controller = new DialogController();
        var dialog = new AlertDialog.Builder(Robolectric.buildActivity(Activity.class).setup().get())
                .setPositiveButton("OK", new ConfirmDialogListener(controller))
                .setNegativeButton("Log out", new LogoutConfirmListener(controller))
                .setNeutralButton("Close", new TimeoutDismissListener(controller)).show();
        for (int round = 0; round < 2; round++) {
            // -1, -2 and -3 are BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL, which map to
            // the confirm, logout and timeout-dismiss listeners.
            for (int button = -1; button >= -3; button--) {
                dialog.getButton(button).performClick();
                ShadowLooper.idleMainLooper();
            }
            // A listener created after the clicks and called directly also acts on whatever host
            // is current.
            new DismissDialogListener(controller).onClick(dialog, 0);
            // The host is set only after the first round, so only the second round is recorded;
            // the listeners read the host at click time, not when they were made.
            controller.host = new DialogHost() {
                public void dismissDialog() {
                    calls.add("dismiss");
                }

                public void handleAction(int action) {
                    calls.add("" + action);
                }
            };
        }
        assertEquals("[dismiss, 106, 101, dismiss, dismiss, dismiss]", calls.toString());
    }

    /** FI id and guid fill the HTML, aspect 0.4 unless up to 0.5; logo size from the 48 px bank drawable. */
    @Test
    public void htmlLogoStatesAndAppType() {
        // The supplier gives the raw HTML; @fiid@ and @guid@ are replaced by the FI id and the
        // ServiceLocator guid, and the data-aspect-height value becomes the ratio.
        var html = new HtmlAspectRatio(() -> "<p data-aspect-height='0.35'>@fiid@ @guid@");
        assertEquals("<p data-aspect-height='0.35'>01234 " + ServiceLocator.getInstance().guid, html.getProcessedHtml());
        assertEquals(0.35, html.getAspectRatio(), 0);
        // 0.7 is above 0.5, so the 0.4 default applies; a null supplier also gives the default.
        assertEquals(0.4, new HtmlAspectRatio(() -> "<p data-aspect-height='0.7'>").getAspectRatio(), 0);
        assertEquals(0.4, new HtmlAspectRatio(null).getAspectRatio(), 0);
        BankLogoSize.computeBankLogoSize();
        assertEquals("18x36", BankLogoSize.bankLogoWidth + "x" + BankLogoSize.bankLogoHeight);
        assertEquals(62, StateNames.allStateNamesWithPalau.size());
        assertEquals("AndroidBankingApp", AppIdentifiers.getAppType());
        ServiceLocator.getInstance().isBusiness = true;
        // The xlarge qualifier makes the device a tablet, which together with isBusiness gives the
        // tablet business app name.
        RuntimeEnvironment.setQualifiers("xlarge");
        assertEquals("AndroidTabBizBankingApp", AppIdentifiers.getAppName());
        // Reset because ServiceLocator is shared with later tests.
        ServiceLocator.getInstance().isBusiness = false;
    }

    /** Symbol before minus, zero in words; announcing only with accessibility on. */
    @Test
    public void amountsAndAnnouncements() {
        // -12.5 is padded to two decimals, and the symbol goes before the minus sign.
        assertEquals("$-12.50", AccessibilityHelper.formatCurrency("-12.5"));
        assertEquals("zero dollars", AccessibilityHelper.formatCurrency("0"));
        var manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Accessibility is off at this point, so this first announce sends nothing and the sent
        // list holds only the second one.
        AccessibilityHelper.announce(context, "Paid");
        shadowOf(manager).setEnabled(true);
        AccessibilityHelper.announce(context, "Paid");
        assertEquals("[[Paid]]", shadowOf(manager).getSentAccessibilityEvents().stream().map(e -> e.getText()).toList().toString());
    }

    /** Expanding grows the height up to wrap content, collapsing shrinks it; the view shows meanwhile. */
    @Test
    public void heightAnimations() {
        var box = new ConstraintLayout(context);
        // -1 is MATCH_PARENT for the width; the height starts at 0.
        box.setLayoutParams(new ViewGroup.LayoutParams(-1, 0));
        var expand = new HeightExpandAnimation(200, box);
        // Built for its effect on the animation, with 4 (INVISIBLE) as the end visibility: the
        // view is visible during the run and set to 4 at the end.
        new VisibilityAnimationListener(expand, box, 4);
        expand.setDuration(100);
        var frame = new Transformation();
        // The call at 1000 starts the clock; at 1050, half of the 100 ms duration gives 100 of the
        // 200 target height.
        expand.getTransformation(1000, frame);
        expand.getTransformation(1050, frame);
        assertEquals("0 100", box.getVisibility() + " " + box.getLayoutParams().height);
        expand.getTransformation(1100, frame);
        // At the end the visibility becomes 4, and the height is left at -2 (WRAP_CONTENT) rather
        // than at the fixed 200.
        assertEquals("4 -2", box.getVisibility() + " " + box.getLayoutParams().height);
        // Collapse applied directly at 0.5 gives 300 × (1 − 0.5) = 150.
        new HeightCollapseAnimation(300, box).applyTransformation(0.5f, frame);
        assertEquals(150, box.getLayoutParams().height);
    }
}
