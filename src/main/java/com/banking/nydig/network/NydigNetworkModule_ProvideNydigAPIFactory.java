/*
 * Static provider that delegates to the given factory, so each call yields a new NydigAPI sharing
 * that factory's headers.
 */
package com.banking.nydig.network;

import com.banking.nydig.network.net.NydigAPI;
import com.banking.nydig.network.net.NydigServiceFactory;

/**
 * Provides the NYDIG API.
 */
public final class NydigNetworkModule_ProvideNydigAPIFactory {
    public static NydigAPI provideNydigAPI(NydigServiceFactory serviceFactory) {
        return serviceFactory.createAPI();
    }
}
