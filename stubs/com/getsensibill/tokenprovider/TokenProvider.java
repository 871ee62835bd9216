// Stand-in for the Sensibill SDK: the app supplies a new access token when the SDK's token is rejected.
package com.getsensibill.tokenprovider;

public interface TokenProvider {
    void provideTokenReplacement(String oldToken, String userIdentifier, OnTokenProviderListener listener);

    /** Told the new token, or why none could be had. */
    interface OnTokenProviderListener {
        void onTokenProvided(String token);

        void onFailed(String message);
    }
}
