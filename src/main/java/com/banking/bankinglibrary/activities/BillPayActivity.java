package com.banking.bankinglibrary.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The bill pay screen.
 */
public class BillPayActivity extends AppCompatActivity {
    /** While set, the error dialog's BACK leaves the screen open. */
    public boolean suppressBackFinish;
}
