/*
 * Implements LayoutInflater.Factory with an onCreateView that answers null for every tag, which
 * tells the inflater to build the view itself.
 */
package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The tablets' inflater factory: every view is left to the inflater's own creation.
 */
public class InflaterFactory implements LayoutInflater.Factory {
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
