// Stand-in for the Sensibill SDK: an observer told when a receipt is linked to a bank transaction.
package com.getsensibill.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface TransactionDataObserver {
    Companion Companion = new Companion();

    void onTransactionData(String transactionId, String receiptId);

    /** Makes observers from functions. */
    final class Companion {
        public TransactionDataObserver fromLambda(Function2<String, String, Unit> function) {
            return function::invoke;
        }
    }
}
