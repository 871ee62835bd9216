/*
 * Each start runs one blocking config request on a fresh worker thread, then stops the service for
 * that start. The worker builds the request path from the fiid string resource. An IOException
 * becomes a NETWORK_ERROR reply handed straight to ServiceLocator. Otherwise the raw
 * ServerResponse goes to NetworkService.deliver with a parser that both parses the configuration
 * and records the fetch time in PreferenceStore. Request id and request type are the same
 * constant, used once as a long and once as an int.
 */
package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.Utils;

import java.io.IOException;

import app.banking.PreferenceStore;
import app.core.ServiceLocator;
import app.network.ServerResponse;
import app.response.ErrorResponseParser;
import app.response.UnsecuredResponseHandler;

/**
 * Fetches the FI's unsecured configuration (GET config/unsecured?fiid=...), stores it through
 * UnsecuredResponseHandler with the time of the fetch ("lastTimeStamp"), and tells the listener
 * registered under AppConstants.UNSECURED_CONFIG_REQUEST.
 */
public class UnSecuredConfigService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The network call blocks, so it runs off the main thread that calls onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch();
                // stopSelf(startId) stops the service only if this was the latest start, so an
                // overlapping start keeps it alive until its own worker finishes.
                stopSelf(startId);
            }
        }).start();
        // If the process dies mid-fetch, the service is not restarted and the request is not
        // redelivered.
        return START_NOT_STICKY;
    }

    void fetch() {
        long requestId = AppConstants.UNSECURED_CONFIG_REQUEST;
        // Narrowing 1001L to int keeps its value, 1001.
        int type = (int) AppConstants.UNSECURED_CONFIG_REQUEST;
        ServerResponse response;
        try {
            response = NetworkService.exchange("GET", "config/unsecured?fiid=" + Utils.getString(R.string.fiid), null);
        } catch (IOException e) {
            ServiceLocator.getInstance().deliver(requestId, NetworkService.reply(AppConstants.NETWORK_ERROR, type));
            // Returning here skips deliver, so the listener receives only the network-error reply.
            return;
        }
        NetworkService.deliver(requestId, type, response, new ErrorResponseParser() {
            @Override
            public BaseDataContainer parseResponse(ServerResponse reply) throws Exception {
                BaseDataContainer container = new UnsecuredResponseHandler().parseResponse(reply);
                // Written only after parsing returns; if UnsecuredResponseHandler throws, the
                // stored time stays at the previous fetch.
                PreferenceStore.putLong(System.currentTimeMillis(), "lastTimeStamp");
                return container;
            }
        });
    }
}
