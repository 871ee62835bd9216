/*
 * Wraps the parsed account list as a session data container; getList returns the list itself, so
 * changes to it reach the stored container.
 */
package com.banking.bankinglibrary.model.datacontainer;

import com.banking.bankinglibrary.model.datacontainer.common.Account;

import java.util.List;

/**
 * The customer's accounts, as the bank's account details reply lists them.
 */
public class AccountDetailsDataContainer extends BaseDataContainer {
    private List<Account> accounts;

    public List<Account> getList() {
        return accounts;
    }
}
