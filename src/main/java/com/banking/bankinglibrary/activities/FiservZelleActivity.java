package com.banking.bankinglibrary.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The Zelle screen for banks served by Fiserv.
 */
public class FiservZelleActivity extends AppCompatActivity {
}
