/*
 * An immutable pair of base address and header data. Both fields are final and set once by the
 * constructor.
 */
package com.banking.api;

import com.banking.api.headers.RequestHeaderData;

/**
 * The bank's REST API: its base address and the headers its requests carry.
 */
public final class Api {
    public final String baseUrl;
    public final RequestHeaderData headers;

    public Api(String baseUrl, RequestHeaderData headers) {
        this.baseUrl = baseUrl;
        this.headers = headers;
    }
}
