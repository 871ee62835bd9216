/*
 * Holds the app's one Adobe measurement instance, built lazily by configure, and a shared config
 * whose enabled flag is read by callers.
 */
package measurement;

import android.content.Context;

import com.adobe.adms.measurement.ADMS_MeasurementBase;

/**
 * The app's Adobe measurement instance and its configuration.
 */
public final class MeasurementSession {
    public static final Config config = new Config();

    public static final class Holder {
        public static ADMS_MeasurementBase instance;
    }

    public static final class Config {
        public boolean enabled;
    }

    /**
     * Makes the measurement instance for the app, once.
     */
    public static synchronized void configure(Context context) {
        // Synchronized, so concurrent first calls create a single instance; the application
        // context keeps the instance from holding an activity.
        if (Holder.instance == null) {
            Holder.instance = new ADMS_MeasurementBase(context.getApplicationContext());
        }
    }
}
