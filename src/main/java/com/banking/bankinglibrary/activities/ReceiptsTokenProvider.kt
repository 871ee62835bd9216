/*
 * Supplies replacement tokens to a TokenProvider by asking the receipts fragment for an
 * integration user token. The answer goes back to the listener through a callback stored on the
 * activity. That callback compares the received token with the rejected one, so a missing or
 * repeated token reports failure instead of being handed back.
 */
package com.banking.bankinglibrary.activities

import com.banking.bankinglibrary.model.request.beans.IntegrationUserTokenInfoObj
import com.getsensibill.tokenprovider.TokenProvider
import ui.Logger
import app.banking.PreferenceStore

class ReceiptsTokenProvider(val activity: ReceiptsActivity) : TokenProvider {
    override fun provideTokenReplacement(
        token: String?,
        userIdentifier: String,
        listener: TokenProvider.OnTokenProviderListener,
    ) {
        val receiptsActivity = activity
        val callback = TokenReplacementCallback(token, listener, receiptsActivity)
        // The callback is stored before the request is made, and a later provideTokenReplacement
        // call replaces it.
        receiptsActivity.tokenCallback = callback
        // Without a rejected token, fall back to the stored access token.
        val tokenString = token ?: PreferenceStore.getStringOr("RECEIPT_ACCESS_TOKEN", null)
        val fragment = receiptsActivity.receiptsHandlerFragment
        fragment.requestIntegrationUserToken(IntegrationUserTokenInfoObj(tokenString), false)
    }

    class TokenReplacementCallback(
        val token: String?,
        val listener: TokenProvider.OnTokenProviderListener,
        val activity: ReceiptsActivity,
    ) : TokenCallback {
        override fun onTokenReceived(receivedToken: String?) {
            // Receiving no token, or the same token that was rejected, counts as a failure.
            if (receivedToken == null || token == receivedToken) {
                listener.onFailed("Failed to receive token.")
                val fragment = activity.receiptsHandlerFragment
                fragment.handleTokenFailure()
            } else {
                listener.onTokenProvided(receivedToken)
            }
        }

        /**
         * Unlike the failure path in onTokenReceived, this path also logs the failure.
         */
        override fun onTokenFailed() {
            listener.onFailed("Failed to receive token.")
            Logger.log("Token failure")
            val fragment = activity.receiptsHandlerFragment
            fragment.handleTokenFailure()
        }
    }
}
