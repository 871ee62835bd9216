/*
 * Runs the whole app under Robolectric the way a device would, for a set time, and reports each
 * screen. run resolves the launcher activity and hands it to pass, which advances time in 100 ms
 * steps. In each step it starts any services the app asked for, sleeps in real time, runs the main
 * looper for that much clock time, and opens at most one newly started activity through show. show
 * sets up an activity and prints its visible text; save renders the final screen to a PNG. Other
 * tests use run, pass and show to drive the app.
 */
package com.banking.bankinglibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import bankserver.BankServer;

/**
 * Starts the app as a device would: the Application from the manifest, then the launcher activity, letting
 * time pass and running the services the app starts, against the bank's stand-in server. Prints each screen
 * it reaches with its visible text and saves a picture of the last one to target/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The size of one time step. Services and new activities are picked up only at step
     * boundaries, so a 5000 ms pass makes 50 steps.
     */
    private static final long STEP_MS = 100;

    @Test
    public void start() throws Exception {
        BankServer server = BankServer.start();
        try {
            // The run length comes from the start.seconds system property, 6 seconds by default,
            // turned into milliseconds.
            save(run(Long.getLong("start.seconds", 6) * 1000), "target/last-screen.png");
        } finally {
            server.stop();
        }
    }

    /** Launches the app and lets it run for the given time; returns the screen in front at the end. */
    public static Activity run(long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // It takes the first activity that answers the launcher intent; if there is none, get(0)
        // throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);
        return pass(show(launcher), millis);
    }

    /**
     * Lets the given time pass as on a device: runs the services the app starts, lets the main looper and the
     * clock move on, and opens each activity the app starts. Returns the screen in front at the end.
     */
    public static Activity pass(Activity current, long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < millis; waited += STEP_MS) {
            Intent service;
            // It starts every service queued so far, not just one. Each is created and then given
            // one start command with flags 0 and start id 1.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            }
            // The real sleep gives background threads, such as network calls, time to finish. The
            // looper call then moves the clock on by the same 100 ms.
            Thread.sleep(STEP_MS);
            ShadowLooper.idleMainLooper(STEP_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Only one started activity is taken per step. A second one queued in the same step is
            // opened in the next step.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = show(next);
            }
        }
        return current;
    }

    /** Opens the activity the intent names, as the system would, and prints it. */
    public static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible. The looper is then idled so work it posts runs before the text is read.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        System.out.println("== Screen: " + cls.getSimpleName() + text);
        return activity;
    }

    /**
     * It walks the view tree depth first. It skips a view that is not VISIBLE along with all its
     * children, and appends each non-empty TextView text on its own indented line.
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // It uses the decor view's laid-out size; a view with no layout has zero width or height,
        // and createBitmap rejects that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. PNG is lossless, so
        // the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Saved " + path);
    }
}
