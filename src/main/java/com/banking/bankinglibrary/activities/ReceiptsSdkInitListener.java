/*
 * Handles the outcome of initialising the Sensibill receipts SDK. A failure is only logged, while
 * success registers a transaction observer for the receipts activity and then starts the SDK with
 * the stored API key.
 */
package com.banking.bankinglibrary.activities;

import com.getsensibill.core.SDKInitializeListener;
import com.getsensibill.core.SensibillSDK;
import com.getsensibill.core.TransactionDataObserver;

public final class ReceiptsSdkInitListener implements SDKInitializeListener {
    public final String apiKey;
    public final ReceiptsActivity activity;

    public ReceiptsSdkInitListener(ReceiptsActivity receiptsActivity, String string) {
        activity = receiptsActivity;
        apiKey = string;
    }

    @Override
    public final void onInitializationFailed() {
        ui.Logger.INSTANCE.log("Failed to start Sensibill SDK");
    }

    @Override
    public final void onInitialized() {
        ui.Logger logger = ui.Logger.INSTANCE;
        logger.log("Sensibill SDK initialised");
        ReceiptsActivity receiptsActivity = activity;
        receiptsActivity.getClass();

        SensibillSDK sdk = SensibillSDK.INSTANCE;
        ReceiptsActivity$setUpTransactionObserver$1 observer = new ReceiptsActivity$setUpTransactionObserver$1(receiptsActivity);

        // The observer is added before start, so it is already in place when the SDK begins.
        sdk.addTransactionDataObserver(TransactionDataObserver.Companion.fromLambda(observer));
        // With a null key the SDK is initialised and observed but never started here.
        if (apiKey != null) {
            logger.log("Starting SDK...");
            sdk.start(apiKey, new ReceiptsSdkStartListener(receiptsActivity));
        }
    }
}
