// Stand-in for the Sensibill SDK: keeps the transaction-data observers and starts a session with an access token.
package com.getsensibill.core;

import java.util.ArrayList;
import java.util.List;

public final class SensibillSDK {
    public static final SensibillSDK INSTANCE = new SensibillSDK();

    private final List<TransactionDataObserver> observers = new ArrayList<>();

    public void addTransactionDataObserver(TransactionDataObserver observer) {
        observers.add(observer);
    }

    /** Starts the SDK's session for the access token and tells the listener. */
    public void start(String accessToken, StartListener listener) {
        listener.onStarted();
    }

    /** Told when the SDK has started. */
    public interface StartListener {
        void onStarted();
    }
}
