/*
 * Subclasses pass the request type that NetworkService uses to pick the path and the parser.
 */
package com.banking.bankinglibrary.model.request.beans;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A request to the bank: its type and an id unique in this run. Both stay out of the JSON body.
 */
public abstract class BaseRequestInfoObj {
    private static final AtomicLong nextId = new AtomicLong(10000);

    private final transient int requestType;
    /**
     * Drawn atomically from a counter starting at 10000: the first request gets 10000, the next
     * 10001, and two threads never get the same id.
     */
    private final transient long requestId = nextId.getAndIncrement();

    protected BaseRequestInfoObj(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    public long getRequestId() {
        return requestId;
    }
}
