/*
 * An account as parsed from the account-details reply, with balances kept as the bank's strings
 * rather than numbers; the has checks tell callers whether a balance came with the account.
 */
package com.banking.bankinglibrary.model.datacontainer.common;

import android.text.TextUtils;

import com.di.cmf.accounts.AccountNumber;

/**
 * One of the customer's accounts: its identifier, category, number forms and balances.
 */
public class Account {
    /** The kind of account. */
    public enum AccountCategoryEnum {
        DEPOSIT
    }

    private String acctIdentifier;
    private AccountCategoryEnum accountCategory;
    private AccountNumber accountNumber;
    private String availableBalance;
    private String currentBalance;

    public String getAcctIdentifier() {
        return acctIdentifier;
    }

    public AccountCategoryEnum getAccountCategoryEnum() {
        return accountCategory;
    }

    public AccountNumber getAccountNumber() {
        return accountNumber;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    /**
     * True only when the string is neither null nor empty, e.g. "0.00" counts as present but ""
     * does not.
     */
    public boolean hasAvailableBalance() {
        return !TextUtils.isEmpty(availableBalance);
    }

    public boolean hasCurrentBalance() {
        return !TextUtils.isEmpty(currentBalance);
    }
}
