/*
 * A Kotlin Function2 that takes a transaction id first and a receipt id second. invoke only writes
 * one log line through ui.Logger.
 */
package com.banking.bankinglibrary.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The receipts screen's transaction observer: logs each receipt linked to a transaction.
 */
public final class ReceiptsActivity$setUpTransactionObserver$1 implements Function2<String, String, Unit> {
    public final ReceiptsActivity activity;

    public ReceiptsActivity$setUpTransactionObserver$1(ReceiptsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String transactionId, String receiptId) {
        ui.Logger.INSTANCE.log("Receipt " + receiptId + " linked to transaction " + transactionId);
        // Function2 must return a value, so the Unit singleton is returned after logging.
        return Unit.INSTANCE;
    }
}
