/*
 * Keeps the header data it was built with in a public final field, unchanged.
 */
package com.banking.nydig.network.net;

import com.banking.api.headers.RequestHeaderData;

/**
 * The NYDIG API and the headers its requests carry.
 */
public final class NydigAPI {
    public final RequestHeaderData headers;

    public NydigAPI(RequestHeaderData headers) {
        this.headers = headers;
    }
}
