/*
 * A plain ViewPager subclass that passes the context and layout attributes to ViewPager, so XML
 * layouts can inflate it.
 */
package com.banking.bankinglibrary.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the login screen's pages.
 */
public class DIViewPager extends ViewPager {
    public DIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
