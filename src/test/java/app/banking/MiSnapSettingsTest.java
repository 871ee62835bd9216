/*
 * Checks how the capture settings helper builds its intent from the device camera and the stored
 * user choices. A Robolectric shadow camera is opened per test. configureMiSnapIntent then writes
 * the JSON job settings and extras, readMiSnapExtras stores the choices handed back, and the
 * capture-mode setters rewrite the job in an existing intent. The static fields on the shadow are
 * reset in camera() before each test, and each configure call is expected to release the camera it
 * opened, even when reading its parameters throws.
 */
package app.banking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import app.core.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MiSnapSettingsTest.CountingCamera.class)
public class MiSnapSettingsTest {
    /**
     * get() without setup runs no lifecycle; the activity serves only as a context and as the
     * source of the package manager.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();

    /** Robolectric's camera, counting releases; it can be made to fail once open. */
    @Implements(Camera.class)
    public static class CountingCamera extends ShadowCamera {
        /**
         * Static because Robolectric makes a new shadow for each opened camera; camera() resets
         * both fields, since every test shares the class.
         */
        static int released;
        static boolean failing;

        @Implementation
        protected Camera.Parameters getParameters() {
            // Thrown from getParameters so that configure's read fails after the camera is open;
            // the second test uses this to check that the camera is still released.
            if (failing) throw new RuntimeException("camera fault");
            return super.getParameters();
        }

        @Implementation
        protected void release() {
            // Only counts and does not call super, so the count is the whole effect of a release
            // here.
            released++;
        }
    }

    /** Default camera (640x480 at most, flash auto/on/off), as Robolectric gives it, seen by the next open. */
    private ShadowCamera.ShadowParameters camera() {
        ServiceLocator.getInstance().userName = "alice";
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        CountingCamera.released = 0;
        CountingCamera.failing = false;
        // The parameters returned are the shadow's own, so preview sizes and flash modes that a
        // test adds reach the camera that the code under test opens next.
        return Shadow.extract(Camera.open(0).getParameters());
    }

    /** "document capture torch flash" of the intent MiSnap gets. */
    private String job(Intent intent) throws Exception {
        // The job settings arrive as a JSON string extra; JSONObject.get throws if a key is
        // missing, which fails the test rather than printing null.
        JSONObject job = new JSONObject(intent.getStringExtra("misnap.miteksystems.com.JobSettings"));
        return job.get("MiSnapDocumentType") + " " + job.get("MiSnapCaptureMode") + " " + job.get("MiSnapTorchMode") + " "
                + intent.getBooleanExtra("KEY_MISNAP_SUPPORTS_FLASH", false);
    }

    private Intent configure(int documentType) {
        Intent intent = new Intent();
        MiSnapSettings.configureMiSnapIntent(activity, intent, documentType);
        return intent;
    }

    /** A 1280x720 autofocus camera: auto capture until MiSnap hands back the user's choices. */
    @Test
    public void capableCameraFollowsStoredChoices() throws Exception {
        camera().addSupportedPreviewSize(1280, 720);
        // First configure with nothing stored yet: auto capture (2), torch 0, flash supported, and
        // the tutorial flag set.
        Intent intent = configure(1001);
        assertEquals("CheckFront 2 0 true", job(intent));
        assertTrue(intent.getBooleanExtra("KEY_MISNAP_AUTO_TUTORIAL", false));
        // Stored choices are manual, tutorial off and flash 1, so the next configure for a check
        // back gives capture mode 1 and torch 1.
        MiSnapSettings.readMiSnapExtras(new Intent().putExtra("KEY_MISNAP_MISNAP_AUTO_MODE", false)
                .putExtra("KEY_MISNAP_AUTO_TUTORIAL", false).putExtra("KEY_MISNAP_FLASH_MODE", 1));
        intent = configure(1002);
        assertEquals("CheckBack 1 1 true", job(intent));
        assertFalse(intent.getBooleanExtra("KEY_MISNAP_AUTO_TUTORIAL", true));
        // setAutoCaptureMode rewrites the job in the given intent and changes the mode that
        // isAutoCaptureMode reports; with true the torch becomes 2, while setManualCaptureMode
        // with false sets it to 0.
        MiSnapSettings.setAutoCaptureMode(intent, true);
        assertEquals("CheckBack 2 2 true", job(intent));
        assertTrue(MiSnapSettings.isAutoCaptureMode());
        MiSnapSettings.setManualCaptureMode(intent, false);
        assertEquals("CheckBack 1 0 true", job(intent));
        assertFalse(MiSnapSettings.isAutoCaptureMode());
        // Two configure calls give two releases, so the setters and the read of extras never leave
        // an extra camera open or release one.
        assertEquals(2, CountingCamera.released);
    }

    /** Manual whatever is stored on a camera that cannot auto-capture; no flash with "off" alone; released on a fault. */
    @Test
    public void cameraBranchesAndRelease() throws Exception {
        camera().setSupportedFlashModes("off");
        // The stored auto mode is overridden to manual (1), because no preview size was added; the
        // torch keeps the stored 2, but flash support is false, since only off is offered.
        MiSnapSettings.readMiSnapExtras(new Intent().putExtra("KEY_MISNAP_MISNAP_AUTO_MODE", true).putExtra("KEY_MISNAP_FLASH_MODE", 2));
        assertEquals("CheckFront 1 2 false", job(configure(1001)));
        CountingCamera.failing = true;
        // With getParameters failing the job is the same as before, and the camera is still
        // released, bringing the count to 2.
        assertEquals("CheckFront 1 2 false", job(configure(1001)));
        assertEquals(2, CountingCamera.released);
    }
}
