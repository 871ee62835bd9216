/*
 * Stand-in for the Adobe ADMS measurement library: it keeps the settings and the evar and prop
 * values it is given; it sends nothing to a collection server.
 */
package com.adobe.adms.measurement;

import android.content.Context;

import java.util.HashMap;

public class ADMS_MeasurementBase {
    public final Context context;
    /** Report suite ids. */
    public String b;
    /** Tracking server. */
    public String c;
    /** Offline tracking. */
    public boolean d;
    /** Debug logging. */
    public boolean e;
    /** SSL. */
    public boolean f;
    public final HashMap<Integer, String> evars = new HashMap<>();
    public final HashMap<Integer, String> props = new HashMap<>();

    public ADMS_MeasurementBase(Context context) {
        this.context = context;
    }

    /** The report suite ids as the library keeps them. */
    public static String b(String reportSuiteIds) {
        return reportSuiteIds;
    }

    /** Sets evar number index. */
    public void q(int index, String value) {
        evars.put(index, value);
    }

    /** Sets prop number index. */
    public void r(int index, String value) {
        props.put(index, value);
    }
}
