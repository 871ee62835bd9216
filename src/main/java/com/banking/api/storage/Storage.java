package com.banking.api.storage;

/**
 * The bank API's local storage.
 */
public interface Storage {
}
