/*
 * Process-wide singleton for notification-service calls: tasks such as ConvertTask and UpdateTask
 * run on its single-thread executor in submission order, call send for the HTTP exchange, and on
 * failure store themselves in pending. pending holds at most one task per kind, so a later failure
 * of the same kind replaces the earlier one.
 */
package com.banking.bankinglibrary.notifications.ns;


import app.banking.PreferenceStore;
import session.AppSession;

import com.banking.bankinglibrary.services.NetworkService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the notification-service requests one at a time and keeps the requests that failed, by kind.
 */
public final class NSCoordinator {
    public enum NSEnum { CONVERT, UPDATE }

    private static NSCoordinator instance;

    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Map<NSEnum, Runnable> pending = new ConcurrentHashMap<>();

    /**
     * Synchronized so two threads asking at once cannot each create an instance.
     */
    public static synchronized NSCoordinator getInstance() {
        if (instance == null) {
            instance = new NSCoordinator();
        }
        return instance;
    }

    /**
     * The push token TokenCompleteListener stored, or null.
     */
    public static String getPushToken() {
        return PreferenceStore.getString("KEY_FCM_TOKEN");
    }

    /**
     * Sends a JSON body for the current user to the notification service and reads back the destination.
     */
    Destination send(String method, String path, JsonObject body) throws IOException {
        // Adds userId to the caller's own body object, replacing any earlier value under that key.
        body.addProperty("userId", AppSession.currentUserId());
        HttpURLConnection connection = (HttpURLConnection) new URL(NetworkService.baseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Integer division keeps the hundreds digit: 200 or 204 give 2 and pass, while 302 or
            // 404 give 3 or 4 and throw, which the tasks treat as failure.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Destination.class);
            }
        } finally {
            connection.disconnect();
        }
    }
}
