/*
 * Keeps one header set and one address. Each createAPI call builds a new Api from them; note that
 * Api's constructor takes them in the opposite order.
 */
package com.banking.api;

import com.banking.api.headers.RequestHeaderData;

/**
 * Creates the bank API for a server address.
 */
public final class ServiceFactory {
    public final RequestHeaderData headers;
    public final String baseUrl;

    public ServiceFactory(RequestHeaderData headers, String baseUrl) {
        this.headers = headers;
        this.baseUrl = baseUrl;
    }

    public Api createAPI() {
        return new Api(baseUrl, headers);
    }
}
