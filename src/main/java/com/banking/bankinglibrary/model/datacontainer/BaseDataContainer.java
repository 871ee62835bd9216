package com.banking.bankinglibrary.model.datacontainer;

/**
 * Base of the objects parsed from the bank's replies and kept in the session.
 */
public class BaseDataContainer {
}
