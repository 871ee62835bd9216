/*
 * A lazily created, process-wide singleton that holds session state and hands requests between
 * senders and NetworkService. A caller queues a request with sendRequest and registers a listener
 * under the same id; NetworkService picks the request up with takeRequest and calls deliver.
 * deliver posts to the main looper, records the reply's arg2 as mode, and passes the message to
 * the listener if one is still registered. clearRequest drops both the request and its listener,
 * so a late reply is ignored. LOCK guards creation of the instance, and ConfigRegistry also holds
 * it while caching the unsecured configuration.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.banking.bankinglibrary.interfaces.NetworkEventListener;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.banking.PreferenceStore;
import listeners.FragmentRef;

/**
 * The app's session: who is logged in and how, the data containers of the bank's replies, and the
 * requests waiting for NetworkService with the listeners that get their replies.
 */
public final class ServiceLocator {
    /**
     * Shared with ConfigRegistry, which holds it while reading and filling unsecuredConfig.
     */
    public static final Object LOCK = new Object();
    private static ServiceLocator instance;
    private static boolean loggedIn;

    /** Device id, kept across runs; also the key of the stored user configuration. */
    public String guid;
    public boolean hasGuid;
    public boolean isBusiness;
    public boolean legacyMode;
    public boolean switchingUser;
    public boolean autoLogin;
    public String userName;
    public String password;
    public String sessionId;
    public String customerId;
    /** Request type of the last reply delivered. */
    public int mode;
    /** Request type of the last request sent. */
    public int requestType;
    /** The parsed unsecured FI configuration; null until first read after it is stored. */
    public JsonObject unsecuredConfig;
    public FragmentRef fragmentRef;
    /** Data containers of the session, keyed by class name. */
    public HashMap<String, Object> sessionData = new HashMap<>();

    /**
     * Concurrent maps let these be read and written from more than one thread without LOCK. errors
     * keeps only the latest ErrorDataContainer for each request type, replacing any earlier one.
     */
    private final Map<Integer, ErrorDataContainer> errors = new ConcurrentHashMap<>();
    private final Map<Long, Object> requests = new ConcurrentHashMap<>();
    private final Map<Long, NetworkEventListener> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the stored device id and makes and stores a random UUID only on first run, so guid
     * stays the same across runs.
     */
    private ServiceLocator() {
        guid = PreferenceStore.getString("device_guid");
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            PreferenceStore.putString("device_guid", guid);
        }
        hasGuid = true;
    }

    public static ServiceLocator getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ServiceLocator();
            }
            return instance;
        }
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    public Object getDataContainer(String className) {
        // Containers are keyed by the fully qualified class name, so pass getClass().getName(),
        // not the simple name.
        return sessionData == null ? null : sessionData.get(className);
    }

    public void putDataContainer(Object container) {
        if (sessionData == null) {
            sessionData = new HashMap<>();
        }
        // A second container of the same class replaces the first.
        sessionData.put(container.getClass().getName(), container);
    }

    public void remove(String className) {
        if (sessionData != null) {
            sessionData.remove(className);
        }
    }

    public ErrorDataContainer getErrorContainer(int requestType) {
        return errors.get(requestType);
    }

    public void putErrorContainer(int requestType, ErrorDataContainer error) {
        errors.put(requestType, error);
    }

    /** The listener gets the replies to the request; null unregisters. */
    public void registerListener(long requestId, NetworkEventListener listener) {
        if (listener == null) {
            listeners.remove(requestId);
        } else {
            listeners.put(requestId, listener);
        }
    }

    /** Drops the request and its listener; a reply still on its way goes nowhere. */
    public void clearRequest(long requestId) {
        requests.remove(requestId);
        listeners.remove(requestId);
    }

    /** Queues the request for NetworkService, which is started with the same requestId. */
    public void sendRequest(Object request, long requestId) {
        requests.put(requestId, request);
    }

    /** The queued request, taken off the queue; null if none. */
    public Object takeRequest(long requestId) {
        return requests.remove(requestId);
    }

    /**
     * Hands a reply to the listener of the request on the main thread.
     */
    public void deliver(final long requestId, final Message msg) {
        // Posting moves the work to the main thread. The listener is looked up when the runnable
        // runs, not when deliver is called, so a listener unregistered in between gets nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // mode is updated even when no listener is found.
                mode = msg.arg2;
                NetworkEventListener listener = listeners.get(requestId);
                if (listener != null) {
                    listener.onNetworkEvent(msg);
                }
            }
        });
    }
}
