package com.banking.bankinglibrary.pushcampaign.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen a push campaign's deep link opens.
 */
public class DeepLinkActivity extends AppCompatActivity {
}
