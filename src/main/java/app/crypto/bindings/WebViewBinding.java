/*
 * Pairs a WebView with the toolbar binding of the same screen; the ConstraintLayout root passed to
 * the constructor goes into no field, and nothing is checked.
 */
package app.crypto.bindings;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding {

    @NonNull public final ToolbarBinding toolbarBinding;

    @NonNull public final WebView webView;

    public WebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbarBinding,
            @NonNull WebView webView) {
        this.toolbarBinding = toolbarBinding;
        this.webView = webView;
    }
}
