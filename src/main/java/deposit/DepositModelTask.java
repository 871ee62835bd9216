package deposit;

import com.vertifi.rdcframework.model.DepositModel;

/** Clears the model's stored items and its deposit history. */
public final class DepositModelTask implements Runnable {
    public final DepositModel model;

    public DepositModelTask(DepositModel depositModel) {
        this.model = depositModel;
    }

    @Override
    public final void run() {
        // Items are cleared before history is deleted; if clearing throws, history is kept.
        this.model.itemStore.clear();
        this.model.historyDao.deleteAll();
    }
}
