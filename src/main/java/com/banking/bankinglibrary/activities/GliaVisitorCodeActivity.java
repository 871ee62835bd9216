/*
 * A plain AppCompatActivity rather than an IFSActivityController, so it has no toolbarManager.
 * onCreate only inflates activity_glia_visitor_code.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.banking.bankinglibrary.R;

/**
 * Shows the visitor code that the customer reads out to a Glia operator.
 */
public class GliaVisitorCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glia_visitor_code);
    }
}
