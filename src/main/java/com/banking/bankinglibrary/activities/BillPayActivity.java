package com.banking.bankinglibrary.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The bill pay screen.
 */
public class BillPayActivity extends AppCompatActivity {
    public static final int STABLE_FLAGS = 0;

    /** While set, the error dialog's BACK leaves the screen open. */
    public boolean suppressBackFinish;
}
