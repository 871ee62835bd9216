/*
 * Builds and adjusts the settings that a MiSnap check-capture intent carries, and keeps the user's
 * capture choices in per-user shared preferences. configureMiSnapIntent probes the camera for
 * auto-capture and flash support, then puts job-settings JSON (document side, capture mode, torch
 * mode), workflow JSON, the flash flag and three tutorial flags into the intent. readMiSnapExtras
 * goes the other way, saving those flags and the flash mode from an intent back to preferences,
 * where the next configureMiSnapIntent call reads them. setAutoCaptureMode and
 * setManualCaptureMode rewrite the job settings of an intent that is already configured.
 */
package app.banking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.fragment.app.FragmentActivity;

import com.banking.bankinglibrary.utils.Utils;
import com.miteksystems.misnap.analyzer.MiSnapAnalyzerResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import session.AppSession;

public final class MiSnapSettings {
    /**
     * Volatile so that reads on other threads see the latest write. Starts at 0 and afterwards
     * holds 1 or 2, the last MiSnapCaptureMode value this class wrote; isAutoCaptureMode reports
     * whether it is 2.
     */
    public static volatile int captureMode;

    /**
     * Immutable bundle of one frame's MiSnap frame checks with a result code, a frame index and a
     * validity flag.
     */
    public static final class FrameCheckResult {
        public final MiSnapAnalyzerResult.FrameChecks frameChecks;
        public final int resultCode;
        public final int frameIndex;
        public final boolean isValid;

        public FrameCheckResult(MiSnapAnalyzerResult.FrameChecks frameChecks, int resultCode, int frameIndex, boolean isValid) {
            this.frameChecks = frameChecks;
            this.resultCode = resultCode;
            this.frameIndex = frameIndex;
            this.isValid = isValid;
        }
    }

    public static boolean isAutoCaptureMode() {
        return captureMode == 2;
    }

    public static void configureMiSnapIntent(FragmentActivity fragmentActivity, Intent intent, int documentType) {
        JSONObject jSONObject = new JSONObject();
        boolean supportsAutoCapture;
        boolean supportsFlash;
        // Any camera failure leaves both capability flags false; the camera is released either
        // way.
        checkCamera:
        {
            Camera camera = null;
            try {
                // A missing camera feature and a failed Camera.open both become exceptions, so
                // both end in the shared catch below.
                if (!fragmentActivity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                    throw new Exception("MiSnap: Camera Hardware does not exits");
                }
                try {
                    camera = Camera.open();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new Exception("MiSnap: Trouble starting native Camera");
                }
                Camera.Parameters parameters = camera.getParameters();
                // Auto-capture needs both a 1080p or 720p preview size and a usable focus mode;
                // the focus check is skipped when no such size exists.
                boolean supportedPreviewSize = parameters != null ? isSupportedPreviewSize(camera, parameters.getSupportedPreviewSizes()) : false;
                if (supportedPreviewSize) {
                    Camera.Parameters parameters2 = camera.getParameters();
                    supportsAutoCapture = parameters2 != null ? isSupportedFocusMode(parameters2.getSupportedFocusModes(), fragmentActivity.getPackageManager()) : false;
                } else {
                    supportsAutoCapture = false;
                }
                Camera.Parameters flashParameters = camera.getParameters();
                // Flash counts as supported only when the camera reports a current flash mode and
                // offers something other than just "off"; a null list, an empty list or exactly
                // ["off"] means no flash.
                if (flashParameters.getFlashMode() != null) {
                    List<String> supportedFlashModes = flashParameters.getSupportedFlashModes();
                    supportsFlash = !(supportedFlashModes == null || supportedFlashModes.isEmpty() || (supportedFlashModes.size() == 1 && supportedFlashModes.get(0).equals("off")));
                } else {
                    supportsFlash = false;
                }
            } catch (Exception e) {
                e.getMessage();
                Utils.logError();
                supportsAutoCapture = false;
                supportsFlash = false;
            }
            try {
                camera.release();
            } catch (Exception ignored) {
            }
        }
        try {
            // Type 1001 selects the front of the check; any other value is treated as the back.
            jSONObject.put("MiSnapDocumentType", 1001 == documentType ? "CheckFront" : "CheckBack");
            // Without auto-capture support the mode is forced to 1. Otherwise the user's saved
            // choice, which defaults to auto, picks 2 or 1.
            if (!supportsAutoCapture) {
                captureMode = 1;
            } else {
                SharedPreferences sharedPreferences = Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE);
                captureMode = sharedPreferences.getBoolean("KEY_MISNAP_MISNAP_AUTO_MODE", true) ? 2 : 1;
            }
            jSONObject.put("MiSnapCaptureMode", captureMode);
            // Maps the stored "RDC_flash_mode" to the torch value: 1 stays 1 and 2 stays 2, while
            // 0, any other number or no stored value gives 0.
            int torchMode = 2;
            if (PreferenceStore.contains("RDC_flash_mode")) {
                int flashMode = PreferenceStore.getInt("RDC_flash_mode");
                if (flashMode != 0) {
                    if (flashMode == 1) {
                        torchMode = 1;
                    } else if (flashMode != 2) {
                        torchMode = 0;
                    }
                } else {
                    torchMode = 0;
                }
            } else {
                torchMode = 0;
            }
            jSONObject.put("MiSnapTorchMode", torchMode);
            jSONObject.put("MiSnapAllowScreenshots", 1);
        } catch (JSONException e) {
            e.getMessage();
            Utils.logError();
        }
        JSONObject workflowSettings = new JSONObject();
        try {
            // Glare tracking is switched on in a separate workflow JSON that travels as its own
            // extra.
            workflowSettings.put("MiSnapTrackGlare", 1);
        } catch (JSONException e) {
            e.getMessage();
            Utils.logError();
        }
        intent.putExtra("misnap.miteksystems.com.JobSettings", jSONObject.toString());
        intent.putExtra("MiSnapWorkflowSettings", workflowSettings.toString());
        intent.putExtra("KEY_MISNAP_SUPPORTS_FLASH", supportsFlash);
        // Each tutorial flag defaults to true until readMiSnapExtras stores false for the current
        // user.
        intent.putExtra("KEY_MISNAP_AUTO_TUTORIAL", Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE).getBoolean("KEY_MISNAP_AUTO_TUTORIAL", true));
        intent.putExtra("KEY_MISNAP_MANUAL_TUTORIAL", Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE).getBoolean("KEY_MISNAP_MANUAL_TUTORIAL", true));
        intent.putExtra("KEY_MISNAP_CHECK_BACK_TUTORIAL", Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE).getBoolean("KEY_MISNAP_CHECK_BACK_TUTORIAL", true));
    }

    /**
     * Only extras present in the intent are written, each to the current user's preferences with a
     * synchronous commit; a null intent is ignored. The flash mode keeps 0, 1 and 2 and turns any
     * other value into 0 before storing it under "RDC_flash_mode", the key configureMiSnapIntent
     * reads for the torch mode.
     */
    public static void readMiSnapExtras(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("KEY_MISNAP_MISNAP_AUTO_MODE")) {
                boolean booleanExtra = intent.getBooleanExtra("KEY_MISNAP_MISNAP_AUTO_MODE", true);
                SharedPreferences.Editor edit = Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE).edit();
                edit.putBoolean("KEY_MISNAP_MISNAP_AUTO_MODE", booleanExtra);
                edit.commit();
            }
            if (intent.hasExtra("KEY_MISNAP_AUTO_TUTORIAL")) {
                boolean booleanExtra2 = intent.getBooleanExtra("KEY_MISNAP_AUTO_TUTORIAL", true);
                SharedPreferences.Editor edit2 = Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE).edit();
                edit2.putBoolean("KEY_MISNAP_AUTO_TUTORIAL", booleanExtra2);
                edit2.commit();
            }
            if (intent.hasExtra("KEY_MISNAP_MANUAL_TUTORIAL")) {
                boolean booleanExtra3 = intent.getBooleanExtra("KEY_MISNAP_MANUAL_TUTORIAL", true);
                SharedPreferences.Editor edit3 = Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE).edit();
                edit3.putBoolean("KEY_MISNAP_MANUAL_TUTORIAL", booleanExtra3);
                edit3.commit();
            }
            if (intent.hasExtra("KEY_MISNAP_CHECK_BACK_TUTORIAL")) {
                boolean booleanExtra4 = intent.getBooleanExtra("KEY_MISNAP_CHECK_BACK_TUTORIAL", true);
                SharedPreferences.Editor edit4 = Utils.context.getSharedPreferences(Utils.getUserPreferencesName(AppSession.currentUserId()), Context.MODE_PRIVATE).edit();
                edit4.putBoolean("KEY_MISNAP_CHECK_BACK_TUTORIAL", booleanExtra4);
                edit4.commit();
            }
            if (intent.hasExtra("KEY_MISNAP_FLASH_MODE")) {
                int intExtra = intent.getIntExtra("KEY_MISNAP_FLASH_MODE", 0);
                int flashMode = 0;
                if (intExtra != 0) {
                    if (intExtra != 1) {
                        if (intExtra == 2) {
                            flashMode = 2;
                        }
                    } else {
                        flashMode = 1;
                    }
                }
                PreferenceStore.putInt(flashMode, "RDC_flash_mode");
            }
        }
    }

    private static boolean isSupportedFocusMode(List<String> list, PackageManager packageManager) {
        boolean autoFocus;
        boolean continuousVideo;
        boolean continuousPicture;
        if (list != null) {
            // The autofocus system feature is consulted only when the list is non-null and lacks
            // "auto". Continuous video or continuous picture focus also qualifies, and a null list
            // gives false.
            autoFocus = list.contains("auto") ? true : packageManager.hasSystemFeature("android.hardware.camera.autofocus");
            continuousVideo = list.contains("continuous-video");
            continuousPicture = list.contains("continuous-picture");
        } else {
            autoFocus = false;
            continuousVideo = false;
            continuousPicture = false;
        }
        return autoFocus || continuousVideo || continuousPicture;
    }

    private static boolean isSupportedPreviewSize(Camera camera, List<Camera.Size> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Camera.Size compares width and height, so only exact 1920x1080 or 1280x720 entries
        // match.
        Camera.Size size = camera.new Size(1920, 1080);
        Camera.Size size2 = camera.new Size(1280, 720);
        return list.contains(size) || list.contains(size2);
    }

    /**
     * Expects the intent to already hold job settings from configureMiSnapIntent. The torch
     * becomes 2 when on and 0 when off. If the stored settings fail to parse, the exception is
     * thrown before captureMode or the intent is touched, so both keep their old values.
     */
    public static void setAutoCaptureMode(Intent intent, boolean torchOn) {
        try {
            JSONObject jSONObject = new JSONObject(intent.getStringExtra("misnap.miteksystems.com.JobSettings"));
            jSONObject.remove("MiSnapCaptureMode");
            jSONObject.put("MiSnapCaptureMode", 2);
            jSONObject.remove("MiSnapTorchMode");
            jSONObject.put("MiSnapTorchMode", torchOn ? 2 : 0);
            captureMode = 2;
            intent.putExtra("misnap.miteksystems.com.JobSettings", jSONObject.toString());
        } catch (JSONException e) {
            e.getMessage();
            Utils.logError();
        }
    }

    /**
     * Same rewrite as setAutoCaptureMode but with capture mode 1; the torch values and the failure
     * handling match.
     */
    public static void setManualCaptureMode(Intent intent, boolean torchOn) {
        try {
            JSONObject jSONObject = new JSONObject(intent.getStringExtra("misnap.miteksystems.com.JobSettings"));
            jSONObject.remove("MiSnapCaptureMode");
            jSONObject.put("MiSnapCaptureMode", 1);
            jSONObject.remove("MiSnapTorchMode");
            jSONObject.put("MiSnapTorchMode", torchOn ? 2 : 0);
            captureMode = 1;
            intent.putExtra("misnap.miteksystems.com.JobSettings", jSONObject.toString());
        } catch (JSONException e) {
            e.getMessage();
            Utils.logError();
        }
    }
}
