/*
 * Settings screen whose whole view is one TINAccountPicker, a Spinner subclass. The fragment keeps
 * it in a public field so callers can select an account by position.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * The push notification settings screen, with the picker of the TIN account the settings are for.
 */
public class PushNotificationSettingsFragment extends Fragment {
    /**
     * This is null until onCreateView runs, and it is replaced with a new picker each time the
     * view is recreated.
     */
    public TINAccountPicker tinAccountPicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tinAccountPicker = new TINAccountPicker(inflater.getContext());
        return tinAccountPicker;
    }

    /** Picks one TIN account by its position. */
    public static class TINAccountPicker extends Spinner {

        public TINAccountPicker(Context context) {
            super(context);
        }

        /**
         * Spinner.setSelection takes a zero-based position among the adapter's items.
         */
        public void select(int index) {
            setSelection(index);
        }
    }
}
