/*
 * Screen that starts LocationService and, while resumed, publishes itself as the ServiceLocator's
 * fragmentRef so location code can reach it through FragmentRef. The service is started once on
 * first creation. It is started once more on the first resume after setAwaitingResolution(true).
 * showError displays a plain alert with an OK button.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.core.ServiceLocator;

import com.banking.bankinglibrary.services.LocationService;

import listeners.FragmentRef;

/**
 * The screen location requests ask the user through while it is on show. The location is asked for
 * when the screen is first made and, after the user was sent to the location settings, again on
 * return.
 */
public class LocationFragment extends Fragment implements FragmentRef {
    public boolean awaitingResolution;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh creation, so a restore after a configuration change does not
        // start the service again.
        if (savedInstanceState == null) {
            requireContext().startService(new Intent(requireContext(), LocationService.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reference is set here and cleared in onPause, so the shared field points only at a
        // resumed fragment.
        ServiceLocator.getInstance().fragmentRef = this;
        if (awaitingResolution) {
            // The flag is cleared before the restart, so later resumes do not start the service
            // again.
            awaitingResolution = false;
            requireContext().startService(new Intent(requireContext(), LocationService.class));
        }
    }

    @Override
    public void onPause() {
        ServiceLocator.getInstance().fragmentRef = null;
        super.onPause();
    }

    public void setAwaitingResolution(boolean awaitingResolution) {
        this.awaitingResolution = awaitingResolution;
    }

    public void showError(String message, String title) {
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
