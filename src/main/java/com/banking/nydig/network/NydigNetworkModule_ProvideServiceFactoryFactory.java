/*
 * Static provider that builds a new NydigServiceFactory around the given header data on every
 * call; nothing is cached.
 */
package com.banking.nydig.network;

import com.banking.api.headers.RequestHeaderData;
import com.banking.nydig.network.net.NydigServiceFactory;

/**
 * Provides the NYDIG service factory.
 */
public final class NydigNetworkModule_ProvideServiceFactoryFactory {
    public static NydigServiceFactory provideServiceFactory(RequestHeaderData requestHeaderData) {
        return new NydigServiceFactory(requestHeaderData);
    }
}
