package com.banking.bankinglibrary.model.datacontainer.tinaccounts;

/**
 * One of the customer's accounts under a tax identification number (TIN).
 */
public class TINAccount {
}
