// Stand-in for the Vertifi RDC SDK: the deposit model, holding the items in memory and the history
// in the database.
package com.vertifi.rdcframework.model;

import deposit.DepositDatabaseHolder;

import java.util.ArrayList;
import java.util.List;

/** The items of the deposit being made, and the access to the stored deposit history. */
public class DepositModel {
    public final List<DepositItem> itemStore = new ArrayList<>();
    public final DepositDatabaseHolder historyDao;

    public DepositModel(RDCDatabase database) {
        historyDao = database.depositDao();
    }
}
