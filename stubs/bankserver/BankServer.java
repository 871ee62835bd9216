/*
 * Stand-in for the bank's server: a local HTTP server on a free loopback port that answers the
 * app's requests (unsecured FI configuration, login, session credentials, alternate credentials,
 * log, integration token, notification destinations) and serves the FI's images (the login screen's
 * logo) from images/ beside the data files. The FI configuration and the users with
 * their state come from fi-config.json and users.json in stubs/bankserver/ under the working
 * directory (or in the directory the system property bank.data.dir names) and are kept in memory;
 * changes are not written back.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BankServer {
    /** Wrong passwords in a row at which a user is locked. */
    static final int MAX_ATTEMPTS = 3;

    private final HttpServer server;
    private final Path dataDir;
    private final JsonObject fiConfigs;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Integer> attempts = new HashMap<>();
    private final Map<String, JsonObject> destinations = new HashMap<>();
    private final List<JsonObject> log = new ArrayList<>();
    /** The user of the last successful login or credentials request. */
    private JsonObject sessionUser;
    private int nextId = 1;

    private BankServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        fiConfigs = read(dataDir.resolve("fi-config.json"));
        for (JsonElement user : read(dataDir.resolve("users.json")).getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server and points the app at it (system property bank.server.url). */
    public static BankServer start() throws IOException {
        BankServer bank = new BankServer(Paths.get(System.getProperty("bank.data.dir", "stubs/bankserver")));
        System.setProperty("bank.server.url", bank.url());
        return bank;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The global log entries received, in order. */
    public List<JsonObject> log() {
        return log;
    }

    /** Runs the server until the process is killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Requests are answered one at a time, on the server's dispatcher thread. */
    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring(1);
        if (method.equals("GET") && path.startsWith("images/")) {
            Path file = dataDir.resolve(path);
            byte[] image = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(image.length > 0 ? 200 : 404, image.length > 0 ? image.length : -1);
            exchange.getResponseBody().write(image);
            exchange.close();
            return;
        }
        int status = 200;
        boolean xml = false;
        String reply;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(method, path, exchange.getRequestURI().getQuery(),
                    text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject()).toString();
        } catch (Failure | RuntimeException e) {
            Failure failure = e instanceof Failure ? (Failure) e : badRequest(String.valueOf(e.getMessage()));
            String accept = exchange.getRequestHeaders().getFirst("Accept");
            xml = accept != null && accept.contains("application/xml");
            status = failure.status;
            reply = xml ? failure.xml() : failure.json().toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", xml ? "application/xml" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String method, String path, String query, JsonObject request) throws Failure {
        switch (method + " " + path) {
            case "GET config/unsecured":
                return fiConfig(param(query, "fiid"));
            case "POST login":
                return login(request);
            case "POST login/credentials":
                return credentials(request);
            case "POST alternatecredentials":
                return enrol(request);
            case "POST log":
                log.add(request);
                JsonObject reply = new JsonObject();
                reply.addProperty("entries", log.size());
                return reply;
            case "POST token/integration":
                return integrationToken(request);
            case "POST ns/destinations":
                return createDestination(request);
            default:
                if (method.equals("PUT") && path.startsWith("ns/destinations/")) {
                    return updateDestination(path.substring("ns/destinations/".length()), request);
                }
                throw new Failure(404, "SYSTEM_ERROR", "NOT_FOUND", "No service " + method + " " + path);
        }
    }

    private JsonObject fiConfig(String fiid) throws Failure {
        JsonElement config = fiid == null ? null : fiConfigs.get(fiid);
        if (config == null) {
            throw new Failure(404, "USER_ERROR", "UNKNOWN_FI", "No configuration for FI " + fiid);
        }
        return config.getAsJsonObject();
    }

    /** The user whose password this is; wrong passwords are counted and the third locks the user. */
    private JsonObject authenticate(String userName, String password) throws Failure {
        JsonObject user = userName == null ? null : users.get(userName);
        if (user == null) {
            throw invalidCredentials();
        }
        if (user.get("locked").getAsBoolean()) {
            throw locked();
        }
        if (!user.get("password").getAsString().equals(password)) {
            int count = attempts.merge(userName, 1, Integer::sum);
            if (count < MAX_ATTEMPTS) {
                throw invalidCredentials();
            }
            user.addProperty("locked", true);
            throw locked();
        }
        attempts.remove(userName);
        return user;
    }

    /** Checks the password, then the user's state; answers whether and how a second factor is needed. */
    private JsonObject login(JsonObject request) throws Failure {
        JsonObject user = authenticate(text(request, "userName"), text(request, "password"));
        switch (user.get("state").getAsString()) {
            case "temporaryPasswordExpired":
                throw new Failure(403, "USER_ERROR", "AUTH_10071", "The temporary password has expired.");
            case "temporaryPasswordExpiredLegacy":
                throw new Failure(403, "USER_ERROR", "AUTH_10072", "The temporary password has expired.");
            case "noMfa":
                throw new Failure(403, "USER_ERROR", "AUTH_10050", "No second factor is set up for the user.");
            case "serviceUnavailable":
                throw new Failure(503, "SYSTEM_ERROR", "SERVICE_UNAVAILABLE", "The service is unavailable.");
            case "mobileAccessRequired":
                throw new Failure(403, "USER_ERROR", "MOBILE_ACCESS_REQUIRED", "Mobile access is not enabled for the user.");
            default:
                break;
        }
        sessionUser = user;
        boolean mfa = user.get("mfa").getAsBoolean();
        JsonArray numbers = new JsonArray();
        for (JsonElement phone : user.getAsJsonArray("phones")) {
            String number = phone.getAsString();
            numbers.add("XXX-XXX-" + number.substring(number.length() - 4));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("mfaType", mfa ? "SECONDARY_AUTHENTICATION" : "NONE");
        reply.addProperty("mfaStatus", mfa ? "SECONDARY_AUTHENTICATION_REQUIRED" : "OK");
        reply.add("displayNumberList", numbers);
        // A login that carries the user's session token as its consumer key goes on in that session.
        if (!String.valueOf(text(request, "consumerKey")).equals(text(user, "sessionToken"))) {
            user.addProperty("sessionToken", UUID.randomUUID().toString());
        }
        return reply;
    }

    /**
     * Keeps the session of the user whose credentials are sent (of the last login when none are)
     * and answers that user's configuration with the session's tokens: the session token is the
     * consumer key the device enrols with.
     */
    private JsonObject credentials(JsonObject request) throws Failure {
        String userName = text(request, "userName");
        sessionUser = userName == null ? loggedIn() : authenticate(userName, text(request, "password"));
        if (!sessionUser.has("sessionToken")) {
            sessionUser.addProperty("sessionToken", UUID.randomUUID().toString());
        }
        JsonObject reply = sessionUser.getAsJsonObject("userConfiguration").deepCopy();
        reply.addProperty("sessionToken", text(sessionUser, "sessionToken"));
        reply.addProperty("consumerToken", UUID.randomUUID().toString());
        return reply;
    }

    /** Stores the device's credential for the FI's customer (the logged-in user without one). */
    private JsonObject enrol(JsonObject request) throws Failure {
        fiConfig(text(request, "fiid"));
        String customerId = text(request, "fiCustomerId");
        JsonObject user = customerId == null ? loggedIn() : users.get(customerId);
        JsonObject credential = request.getAsJsonObject("alternateCredential");
        if (user == null) {
            throw new Failure(404, "USER_ERROR", "UNKNOWN_CUSTOMER", "No customer " + customerId);
        }
        if (credential == null || text(credential, "type") == null) {
            throw badRequest("alternateCredential.type is missing");
        }
        if (!String.valueOf(text(credential, "consumerKey")).equals(text(user, "sessionToken"))) {
            throw new Failure(401, "USER_ERROR", "SESSION_EXPIRED", "The consumer key is not the session's.");
        }
        credential.addProperty("id", "AC" + nextId++);
        credential.addProperty("value", UUID.randomUUID().toString());
        if (!user.has("alternateCredentials")) {
            user.add("alternateCredentials", new JsonArray());
        }
        user.getAsJsonArray("alternateCredentials").add(credential);
        JsonObject reply = new JsonObject();
        reply.add("list", user.getAsJsonArray("alternateCredentials"));
        return reply;
    }

    private JsonObject integrationToken(JsonObject request) throws Failure {
        loggedIn();
        if (text(request, "token") == null) {
            throw badRequest("token is missing");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("accessToken", UUID.randomUUID().toString());
        return reply;
    }

    private JsonObject createDestination(JsonObject request) throws Failure {
        if (text(request, "token") == null) {
            throw badRequest("token is missing");
        }
        request.addProperty("id", "D" + nextId++);
        destinations.put(request.get("id").getAsString(), request);
        return request;
    }

    private JsonObject updateDestination(String id, JsonObject request) throws Failure {
        JsonObject destination = destinations.get(id);
        if (destination == null) {
            throw new Failure(404, "USER_ERROR", "UNKNOWN_DESTINATION", "No destination " + id);
        }
        if (text(request, "token") == null) {
            throw badRequest("token is missing");
        }
        destination.addProperty("token", text(request, "token"));
        return destination;
    }

    private JsonObject loggedIn() throws Failure {
        if (sessionUser == null) {
            throw new Failure(401, "USER_ERROR", "SESSION_EXPIRED", "No user is logged in.");
        }
        return sessionUser;
    }

    private static Failure invalidCredentials() {
        return new Failure(401, "USER_ERROR", "AUTH_10001", "The user ID or password is incorrect.");
    }

    private static Failure locked() {
        return new Failure(403, "USER_ERROR", "AUTH_10003", "The user is locked after too many invalid login attempts.");
    }

    private static Failure badRequest(String message) {
        return new Failure(400, "SYSTEM_ERROR", "BAD_REQUEST", message);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    /** An error answer: HTTP status and the bank's error body. */
    static final class Failure extends Exception {
        final int status;
        final String errorType;
        final String errorCode;

        Failure(int status, String errorType, String errorCode, String message) {
            super(message);
            this.status = status;
            this.errorType = errorType;
            this.errorCode = errorCode;
        }

        /** {"statusMessage", "errorInfo": [{"errorType", "errorCode", "errorMessage"}]} */
        JsonObject json() {
            JsonObject info = new JsonObject();
            info.addProperty("errorType", errorType);
            info.addProperty("errorCode", errorCode);
            info.addProperty("errorMessage", getMessage());
            JsonObject error = new JsonObject();
            error.addProperty("statusMessage", statusMessage());
            error.add("errorInfo", new JsonArray());
            error.getAsJsonArray("errorInfo").add(info);
            return error;
        }

        /** The same error as XML elements. */
        String xml() {
            return "<error>" + element("statusMessage", statusMessage()) + "<errorInfo>"
                    + element("errorType", errorType) + element("errorCode", errorCode)
                    + element("errorMessage", getMessage()) + "</errorInfo></error>";
        }

        String statusMessage() {
            switch (status) {
                case 400:
                    return "Bad Request";
                case 401:
                    return "Unauthorized";
                case 403:
                    return "Forbidden";
                case 404:
                    return "Not Found";
                default:
                    return "Service Unavailable";
            }
        }

        private static String element(String name, String value) {
            return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
        }
    }
}
