/*
 * The activity sets plain_activity and the settings title, then places FingerPrintSettingsFragment
 * into android.R.id.content.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.FingerPrintSettingsFragment;

/**
 * Settings screen: the biometric login setting.
 */
public class SettingsActivity extends SettingsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_settings);
        // The fragment is added only when there is no saved state, because on recreation the
        // FragmentManager brings the earlier FingerPrintSettingsFragment back itself.
        if (savedInstanceState == null) {
            addFragment(new FingerPrintSettingsFragment(), android.R.id.content);
        }
    }
}
