/*
 * Holds one RequestHeaderData and hands that same reference to every NydigAPI that createAPI
 * builds, so all of them share it.
 */
package com.banking.nydig.network.net;

import com.banking.api.headers.RequestHeaderData;

/**
 * Creates the NYDIG API.
 */
public final class NydigServiceFactory {
    public final RequestHeaderData headers;

    public NydigServiceFactory(RequestHeaderData headers) {
        this.headers = headers;
    }

    public NydigAPI createAPI() {
        return new NydigAPI(headers);
    }
}
