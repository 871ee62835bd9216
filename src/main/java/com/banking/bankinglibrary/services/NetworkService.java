/*
 * Android service that runs each queued bank request on its own worker thread. send takes the
 * request from ServiceLocator, gets either a demo answer or a real HTTP exchange, then deliver
 * parses the reply with the parser parserFor picks and hands the listener a Message whose arg1 is
 * the outcome and arg2 the request type. The request type drives everything: pathFor picks the URL
 * path, while parserFor and containerFor pick how the reply is read.
 */
package com.banking.bankinglibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.AlternateCredentialsDataContainer;
import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.datacontainer.MFADataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseRequestInfoObj;
import com.banking.bankinglibrary.utils.AppConstants;
import com.banking.bankinglibrary.utils.Utils;
import com.di.httpsim.Parser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.banking.ConfigRegistry;
import app.banking.PreferenceStore;
import app.core.ServiceLocator;
import app.network.ServerResponse;
import app.parser.BaseResponseParser;
import app.response.ErrorResponseParser;
import app.response.UserConfigurationResponseHandler;

/**
 * Sends the request queued in ServiceLocator under the intent's "requestId" to the bank (or, in
 * demo mode, takes the demo answer), parses the reply into the session and tells the request's
 * listener. Requests are POSTed as JSON to the bank server URL plus the path of their type.
 */
public class NetworkService extends Service {
    /**
     * Used for both the connect and read timeouts; either one running out raises
     * SocketTimeoutException in exchange.
     */
    static final int TIMEOUT_MS = 30000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Request ids start at 10000 in BaseRequestInfoObj, so the default 0 never names a request
        // built there.
        final long requestId = intent.getLongExtra("requestId", 0L);
        // The exchange runs off the main thread, where Android forbids network calls;
        // stopSelf(startId) stops the service only if no later start has arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(requestId);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    void send(long requestId) {
        BaseRequestInfoObj request = (BaseRequestInfoObj) ServiceLocator.getInstance().takeRequest(requestId);
        if (request == null) {
            return;
        }
        int type = request.getRequestType();
        ServerResponse response;
        // A demo answer is used only for a demo user once demo responses are loaded; a null answer
        // for the type falls through to the real server.
        String demoAnswer = Utils.isDemoUser && ConfigRegistry.demoResponsesLoaded ? Parser.getInstance().getResponse(type) : null;
        try {
            if (demoAnswer != null) {
                response = new ServerResponse(200, "application/json", demoAnswer.getBytes(StandardCharsets.UTF_8));
            } else {
                // Gson leaves out the transient request type and id, so the body holds only the
                // subclass's fields.
                response = exchange("POST", pathFor(type), new Gson().toJson(request));
            }
        } catch (SocketTimeoutException e) {
            ServiceLocator.getInstance().deliver(AppConstants.timeout, reply(AppConstants.NETWORK_ERROR, type));
            return;
        } catch (IOException e) {
            // Any other I/O failure gives the listener NETWORK_ERROR with the request type, and
            // nothing is parsed.
            ServiceLocator.getInstance().deliver(requestId, reply(AppConstants.NETWORK_ERROR, type));
            return;
        }
        deliver(requestId, type, response, parserFor(type));
    }

    static String pathFor(int type) {
        // Each path is appended to baseUrl unchanged, so LOGIN_REQUEST goes to the base URL
        // followed by login; an unknown type throws instead of sending.
        switch (type) {
            case AppConstants.LOGIN_REQUEST:
                return "login";
            case AppConstants.CLIENT_CREDENTIAL_REQUEST:
                return "login/credentials";
            case AppConstants.ENROLL_ALTERNATE_CREDENTIAL_REQUEST:
                return "alternatecredentials";
            case AppConstants.GLOBAL_LOG_REQUEST:
                return "log";
            case AppConstants.INTEGRATION_USER_TOKEN_REQUEST:
                return "token/integration";
            default:
                throw new IllegalArgumentException("request type " + type);
        }
    }

    /**
     * The credentials reply (the user's configuration) is stored by UserConfigurationResponseHandler;
     * the integration token reply ({"accessToken": ...}) is kept as RECEIPT_ACCESS_TOKEN; other
     * replies are read into their data container.
     */
    static BaseResponseParser parserFor(int type) {
        // Order matters: the credentials type is caught first, then every type except the
        // integration token gets a ContainerParser, so only the integration token reaches the
        // anonymous parser.
        if (type == AppConstants.CLIENT_CREDENTIAL_REQUEST) {
            return new UserConfigurationResponseHandler();
        }
        if (type != AppConstants.INTEGRATION_USER_TOKEN_REQUEST) {
            return new ContainerParser(containerFor(type));
        }
        return new ErrorResponseParser() {
            @Override
            public BaseDataContainer parseResponse(ServerResponse response) {
                JsonObject reply = JsonParser.parseString(new String(response.body, StandardCharsets.UTF_8)).getAsJsonObject();
                // A reply without accessToken makes get return null and getAsString throw, which
                // deliver turns into FAILURE; returning null means no container is stored.
                PreferenceStore.putString("RECEIPT_ACCESS_TOKEN", reply.get("accessToken").getAsString());
                return null;
            }
        };
    }

    /** The data container a successful reply of the type is read into, or null. */
    static Class<? extends BaseDataContainer> containerFor(int type) {
        switch (type) {
            case AppConstants.LOGIN_REQUEST:
                return MFADataContainer.class;
            case AppConstants.ENROLL_ALTERNATE_CREDENTIAL_REQUEST:
                return AlternateCredentialsDataContainer.class;
            default:
                return null;
        }
    }

    /**
     * Parses the reply and tells the listener: 2002 with the data container stored, 2008 with the
     * error container stored under the request type, 2016 when the bank is unavailable, 2004 when
     * the reply cannot be read.
     */
    static void deliver(long requestId, int type, ServerResponse response, BaseResponseParser parser) {
        ServiceLocator locator = ServiceLocator.getInstance();
        int outcome;
        try {
            // 503 is tested before the 400-and-up branch, so it yields the unavailable outcome
            // without an error container.
            if (response.statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                outcome = AppConstants.SERVICE_UNAVAILABLE;
            } else if (response.statusCode >= 400) {
                // Example: a 404 reply is parsed by parseError, stamped with 404, stored under the
                // request type and reported as the error-container outcome.
                ErrorDataContainer error = parser.parseError(response);
                error.setHttpStatusCode(response.statusCode);
                locator.putErrorContainer(type, error);
                outcome = AppConstants.ERROR_CONTAINER;
            } else {
                // Every status below 400, 3xx included, counts as success and is parsed as data.
                BaseDataContainer container = parser.parseResponse(response);
                // Parsers may return null, e.g. the integration-token parser or a type without a
                // container; then nothing is stored but the outcome is still success.
                if (container != null) {
                    locator.putDataContainer(container);
                }
                outcome = AppConstants.SUCCESS;
            }
        } catch (Exception e) {
            // Any exception from parsing, including a null error container, becomes the failure
            // outcome, so the listener is still told once.
            Utils.logError();
            outcome = AppConstants.FAILURE;
        }
        locator.deliver(requestId, reply(outcome, type));
    }

    static Message reply(int outcome, int type) {
        Message msg = Message.obtain();
        msg.arg1 = outcome;
        msg.arg2 = type;
        return msg;
    }

    /** The bank server's base URL: the system property bank.server.url, else the resource. */
    public static String baseUrl() {
        // The system property overrides the resource; paths are appended with no separator, so the
        // base must end with a slash.
        return System.getProperty("bank.server.url", Utils.getString(R.string.bank_server_url));
    }

    /** One HTTP exchange with the bank; a body, when given, is sent as JSON. */
    static ServerResponse exchange(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // Replies of 400 and up are read from the error stream, which may be null; the body is
            // then empty rather than the call failing.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new ServerResponse(status, connection.getContentType(), bytes.toByteArray());
        } finally {
            // Disconnecting in finally releases the connection even when writing or reading
            // throws.
            connection.disconnect();
        }
    }

    /** Reads a successful reply into the container class of the request type (none: nothing). */
    static final class ContainerParser extends ErrorResponseParser {
        private final Class<? extends BaseDataContainer> containerClass;

        ContainerParser(Class<? extends BaseDataContainer> containerClass) {
            this.containerClass = containerClass;
        }

        @Override
        public BaseDataContainer parseResponse(ServerResponse response) {
            // A null class, as containerFor gives for types without a container, yields null
            // without reading the body.
            return containerClass == null ? null
                    : new Gson().fromJson(new String(response.body, StandardCharsets.UTF_8), containerClass);
        }
    }
}
