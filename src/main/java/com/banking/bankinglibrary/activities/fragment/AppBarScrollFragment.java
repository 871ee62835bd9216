/*
 * A plain Fragment exposing its AppBarLayout in a public field; this class never assigns it.
 */
package com.banking.bankinglibrary.activities.fragment;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A screen whose app bar lifts above the content scrolled beneath it.
 */
public class AppBarScrollFragment extends Fragment {
    public AppBarLayout appBarLayout;
}
