// Stand-in for the BioCatch SDK: the behavioural-biometrics client. It keeps its state; no data
// is collected or sent to the BioCatch server.
package com.biocatch.client.android.sdk;

import android.app.Activity;
import android.app.Application;

import com.biocatch.client.android.sdk.contract.ExtendedOptions;
import com.biocatch.client.android.sdk.contract.State;

public final class BioCatchClient {
    public static State state = State.STOPPED;

    public static void start(String wupUrl, String customerId, Application application, String csid,
                             ExtendedOptions options, Activity activity) {
        if (state != State.STOPPED) {
            throw new IllegalStateException("BioCatch client already started");
        }
        state = State.STARTED;
    }

    public static void pause() {
        if (state == State.STARTED) {
            state = State.PAUSED;
        }
    }

    public static void resume() {
        if (state == State.PAUSED) {
            state = State.STARTED;
        }
    }
}
