/*
 * A Gson TypeAdapterFactory that declines every type.
 */
package com.banking.bankinglibrary.model.JSON;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hook for conversions after Gson has read a configuration. No configuration type needs one, so
 * it hands every type back to Gson's own adapters.
 */
public class PostConversionAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson uses the next
        // factory.
        return null;
    }
}
