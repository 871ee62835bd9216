/*
 * onCreate creates the handler fragment and keeps it in a public field. tokenCallback is a
 * separate public field for the token answer.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.banking.bankinglibrary.activities.fragment.ReceiptsHandlerFragment;

/**
 * The receipts screen, shown by the Sensibill SDK; its handler fragment fetches the SDK's access tokens.
 */
public class ReceiptsActivity extends AppCompatActivity {
    public TokenCallback tokenCallback;
    public ReceiptsHandlerFragment receiptsHandlerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiptsHandlerFragment = new ReceiptsHandlerFragment();
        // Added with no container and a null tag, the fragment has no view. commitNow attaches it
        // before onCreate returns, unlike a queued commit.
        getSupportFragmentManager().beginTransaction().add(receiptsHandlerFragment, null).commitNow();
    }
}
