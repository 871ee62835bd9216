/*
 * A NavPageAdapter that overrides nothing, so each item's icon comes from the base class's iconOf.
 */
package app.pages;

import android.content.Context;

import com.banking.bankinglibrary.adapters.NavPageAdapter;

/**
 * The main tab bar page.
 */
public class PrimaryPageAdapter extends NavPageAdapter {
    public PrimaryPageAdapter(Context context) {
        super(context);
    }
}
