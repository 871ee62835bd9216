/*
 * Reads the scheduled-transfers switch from the app's boolean resources through Utils.
 */
package com.banking.bankinglibrary.utils;

import com.banking.bankinglibrary.R;

/**
 * Transfer feature flags.
 */
public final class TransferUtils {
    public static boolean isScheduledTransfersEnabled() {
        return Utils.getBoolean(R.bool.scheduled_transfers_enabled);
    }
}
