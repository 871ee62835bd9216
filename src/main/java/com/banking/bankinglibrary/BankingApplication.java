/*
 * onCreate fills static fields that other code reads later. These are Utils.context for
 * BrandColors, PreferenceStore.prefs for stored values such as the push token, and the component
 * that Hilt fetches through generatedComponent.
 */
package com.banking.bankinglibrary;

import android.app.Application;

import com.banking.bankinglibrary.utils.Utils;
import com.google.firebase.FirebaseApp;

import analytics.AnalyticsTracker;
import app.banking.ConfigRegistry;
import app.banking.PreferenceStore;
import app.injection.ApplicationComponent;
import session.AppSession;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The app: sets up what the screens and services expect before any of them runs (the app
 * context, the app's preferences, analytics flags, the dependency component, which services
 * are injected from, and Firebase for push messaging).
 */
public class BankingApplication extends Application implements GeneratedComponentManager<Object> {
    public static ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // BrandColors resolves its colours through this context, so it is set before any screen
        // runs.
        Utils.context = this;
        ConfigRegistry.context = this;
        // A private preferences file named after the package; PreferenceStore writes, such as the
        // push token, go here.
        PreferenceStore.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        AnalyticsTracker.adobeEnabled = Utils.getBoolean(R.bool.adobe_analytics_enabled);
        component = new ApplicationComponent(new AppSession(this, 0));
        FirebaseApp.initializeApp(this);
    }

    @Override
    public Object generatedComponent() {
        // Hilt obtains the component here. It is null until onCreate has run.
        return component;
    }
}
