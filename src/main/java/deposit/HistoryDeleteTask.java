/*
 * Captures a model, a key and a deposit id at construction, then performs the deletion through
 * model.historyDao only when run.
 */
package deposit;

import com.vertifi.rdcframework.model.DepositModel;

/** Deletes the history entry of one deposit for the key's member. */
public final class HistoryDeleteTask implements Runnable {
    public final long depositId;
    public final DepositKey key;
    public final DepositModel model;

    public HistoryDeleteTask(DepositModel depositModel, DepositKey depositKey, long id) {
        this.model = depositModel;
        this.key = depositKey;
        this.depositId = id;
    }

    @Override
    public final void run() {
        // key.member is read when the task runs, not when it is built.
        this.model.historyDao.deleteHistory(this.depositId, this.key.member);
    }
}
