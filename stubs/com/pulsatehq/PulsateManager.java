/*
 * Stand-in for the Pulsate SDK's manager: it keeps the application it is set up and attached to
 * and whether it was started; it talks to no Pulsate server.
 */
package com.pulsatehq;

import android.app.Application;

public class PulsateManager {
    public Application application;
    public boolean started;
    public boolean attached;

    public PulsateManager(Application application) {
        this.application = application;
    }

    public void setUp(Application application) {
        this.application = application;
    }

    public void start() {
        started = true;
    }

    public void attach(Application application) {
        this.application = application;
        attached = true;
    }
}
