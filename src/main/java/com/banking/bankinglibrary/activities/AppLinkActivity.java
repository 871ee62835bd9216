/*
 * onCreate stores the incoming URI and registers a listener for the unsecured configuration
 * request. It then starts UnSecuredConfigService. The link is acted on only by that listener.
 */
package com.banking.bankinglibrary.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.controller.IFSActivityController;
import com.banking.bankinglibrary.services.UnSecuredConfigService;
import com.banking.bankinglibrary.utils.AppConstants;

import app.core.ServiceLocator;

/**
 * Opens an app link. The link is kept in pendingLink and handled once the unsecured
 * configuration has loaded (AppLinkNetworkListener).
 */
public class AppLinkActivity extends IFSActivityController {
    public Uri pendingLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_activity);
        toolbarManager.setTitle(R.string.screen_title_app_link);
        // This is null when the launching intent carries no data URI.
        pendingLink = getIntent().getData();
        // The listener is registered before the service starts, so the configuration result cannot
        // arrive with no listener there to take it.
        ServiceLocator.getInstance().registerListener(AppConstants.UNSECURED_CONFIG_REQUEST, new AppLinkNetworkListener(this));
        startService(new Intent(this, UnSecuredConfigService.class));
    }
}
