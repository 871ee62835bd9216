/*
 * Logs a user in against the server at bank.server.url and hands the status, content type and body
 * to UserConfigurationResponseHandler; tests call load before their checks and clear when done.
 */
package com.banking.bankinglibrary.navigation;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.banking.ConfigStore;
import app.core.ServiceLocator;
import app.network.ServerResponse;
import app.response.UserConfigurationResponseHandler;

/**
 * Makes a user of the bank stand-in the session user and stores the configuration the bank answers for
 * that user (POST login/credentials) through UserConfigurationResponseHandler, as the app keeps it.
 */
public final class StandInUser {
    public static void load(String id) throws Exception {
        // The session user is set before the request, so it is already in place while the answer
        // is parsed.
        ServiceLocator.getInstance().userName = id;
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("bank.server.url") + "login/credentials").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Closing the output stream finishes the POST body before the response is read.
            out.write(("{\"userName\":\"" + id + "\",\"password\":\"Passw0rd!\"}").getBytes(StandardCharsets.UTF_8));
        }
        // For an error status getInputStream throws, so load fails instead of storing an error
        // answer.
        byte[] body = connection.getInputStream().readAllBytes();
        new UserConfigurationResponseHandler().parseResponse(new ServerResponse(connection.getResponseCode(), connection.getContentType(), body));
    }

    /** Drops the stored configuration and the session user, so that later tests start without them. */
    public static void clear() {
        ConfigStore.clearSecureConfig();
        ServiceLocator.getInstance().userName = null;
    }
}
