/*
 * Room shared statement that deletes the DepositHistory rows matching both one member and one
 * deposit id; the first placeholder takes the member and the second the deposit id.
 */
package deposit;

import androidx.room.SharedSQLiteStatement;

import com.vertifi.rdcframework.model.RDCDatabase;

public final class DeleteHistoryByMemberAndDepositStatement extends SharedSQLiteStatement {
    public DeleteHistoryByMemberAndDepositStatement(RDCDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DepositHistory WHERE member = ? AND depositId = ?";
    }
}
