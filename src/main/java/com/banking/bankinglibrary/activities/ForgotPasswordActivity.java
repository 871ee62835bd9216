/*
 * Everything happens in onCreate; the page address and headers come only from the launching
 * intent's extras.
 */
package com.banking.bankinglibrary.activities;

import android.os.Bundle;
import android.webkit.WebView;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;

import java.util.Map;

/**
 * Shows the bank's forgot-login page: the WEBVIEW_REQUEST_URL extra, loaded with the headers of
 * the KEY_WEBVIEW_REQUEST_HEADER extra.
 */
public class ForgotPasswordActivity extends IFSActivityController {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is built in code and becomes the entire content view, so no layout file is
        // involved.
        WebView webView = new WebView(this);
        setContentView(webView);
        toolbarManager.setTitle(R.string.screen_title_forgot_password);
        // This is an unchecked cast: the extra must hold a Map of String to String, because
        // loadUrl takes header names and values as strings.
        Map<String, String> headers = (Map<String, String>) getIntent().getSerializableExtra("KEY_WEBVIEW_REQUEST_HEADER");
        webView.loadUrl(getIntent().getStringExtra("WEBVIEW_REQUEST_URL"), headers);
    }
}
