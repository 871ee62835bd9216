/*
 * Wraps one WebView and lets app code call back into the page it shows; subclasses such as
 * PopIOWebInterface reuse it for a specific page.
 */
package com.banking.bankinglibrary.webinterface;

import android.webkit.WebView;

import com.banking.bankinglibrary.activities.DeferredRunnable;

/**
 * The app side of a web page shown in a WebView: it answers the page through JavaScript.
 */
public class WebInterfaceHost {
    private final WebView webView;

    public WebInterfaceHost(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Tells the page that the task it asked for has succeeded.
     */
    public void onTaskSucceeded() {
        // post queues the work on the WebView's UI thread, so this method can be called from any
        // thread.
        webView.post(new DeferredRunnable(this, "onTaskSucceeded()", 1));
    }
}
