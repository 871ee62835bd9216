/*
 * Binds the PopIO page's WebView to the shared WebInterfaceHost callbacks and adds nothing of its
 * own.
 */
package com.banking.bankinglibrary.webinterface;

import android.webkit.WebView;

/**
 * The app side of the PopIO web page.
 */
public class PopIOWebInterface extends WebInterfaceHost {

    public PopIOWebInterface(WebView webView) {
        super(webView);
    }
}
