/*
 * Room shared statement with no parameters that empties the DepositHistory table, removing rows
 * for every member at once.
 */
package deposit;

import androidx.room.SharedSQLiteStatement;

import com.vertifi.rdcframework.model.RDCDatabase;

public final class DeleteHistoryStatement extends SharedSQLiteStatement {
    public DeleteHistoryStatement(RDCDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DepositHistory";
    }
}
