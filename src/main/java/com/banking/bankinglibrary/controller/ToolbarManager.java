/*
 * Wraps one AppCompatActivity; each call goes to the activity or to its support action bar.
 */
package com.banking.bankinglibrary.controller;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets a screen's title and its action bar's navigation and back buttons.
 */
public class ToolbarManager {
    public final AppCompatActivity activity;

    public ToolbarManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setTitle(int titleRes) {
        activity.setTitle(titleRes);
    }

    /**
     * setHomeButtonEnabled makes the home button clickable. Without an action bar the call does
     * nothing.
     */
    public void setNavigationEnabled(boolean enabled) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(enabled);
        }
    }

    /**
     * setDisplayHomeAsUpEnabled shows the up arrow. Like setNavigationEnabled, it is skipped when
     * there is no action bar.
     */
    public void setBackEnabled(boolean enabled) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }
}
