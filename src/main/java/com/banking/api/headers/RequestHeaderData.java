package com.banking.api.headers;

/**
 * The headers sent with the bank API's requests.
 */
public interface RequestHeaderData {
}
