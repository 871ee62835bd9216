/*
 * Binds an existing app bar: bind looks up the Toolbar with ID crypto_toolbar, then the title
 * TextView, and requires the root itself to be an AppBarLayout. If a lookup fails, id still names
 * the view that was not found.
 */
package app.crypto.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.banking.nydig.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding {

    @NonNull public final Toolbar toolbar;

    @NonNull public final TextView toolbarTitle;

    public ToolbarBinding(@NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {

        int id = R.id.crypto_toolbar;
        Toolbar toolbar = (Toolbar) rootView.findViewById(id);
        if (toolbar != null) {
            id = R.id.toolbar_title;
            TextView toolbarTitle = (TextView) rootView.findViewById(id);
            if (toolbarTitle != null) {
                // The root view must be an AppBarLayout.
                AppBarLayout appBarLayout = (AppBarLayout) rootView;

                return new ToolbarBinding(toolbar, toolbarTitle);
            }
        }
        // Example: if the toolbar is found but toolbar_title is missing, id was already set to
        // R.id.toolbar_title, so that name is reported; if the toolbar is missing, the title is
        // never looked up.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
