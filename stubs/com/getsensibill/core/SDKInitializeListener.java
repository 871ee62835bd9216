// Stand-in for the Sensibill SDK: the listener told how the SDK's initialisation ended.
package com.getsensibill.core;

public interface SDKInitializeListener {
    void onInitialized();

    void onInitializationFailed();
}
