/*
 * Keeps the ReceiptsActivity it was made for. onStarted only logs that the SDK is running and
 * changes nothing on that activity.
 */
package com.banking.bankinglibrary.activities;

import com.getsensibill.core.SensibillSDK;

/**
 * Told when the Sensibill SDK has started for the receipts screen.
 */
public final class ReceiptsSdkStartListener implements SensibillSDK.StartListener {
    public final ReceiptsActivity activity;

    public ReceiptsSdkStartListener(ReceiptsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        ui.Logger.INSTANCE.log("Sensibill SDK started");
    }
}
