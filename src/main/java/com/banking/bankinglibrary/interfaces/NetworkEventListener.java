/*
 * Callback through which each reply is delivered as an Android Message, read by its arg1 and arg2
 * fields.
 */
package com.banking.bankinglibrary.interfaces;

import android.os.Message;

/**
 * Gets the bank's replies to a request: arg1 is the outcome (2002 success, 2004 failure,
 * 2007 no network, 2008 error container, 2016 service unavailable), arg2 the request type.
 */
public interface NetworkEventListener {
    void onNetworkEvent(Message msg);
}
