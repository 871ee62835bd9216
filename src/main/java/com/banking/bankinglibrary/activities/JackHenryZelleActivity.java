package com.banking.bankinglibrary.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Zelle screen for banks served by Jack Henry.
 */
public class JackHenryZelleActivity extends AppCompatActivity {
}
