/*
 * Room shared statement that deletes every DepositHistory row for one member, bound to its single
 * placeholder, reusing the compiled statement across calls.
 */
package deposit;

import androidx.room.SharedSQLiteStatement;

import com.vertifi.rdcframework.model.RDCDatabase;

public final class DeleteHistoryByMemberStatement extends SharedSQLiteStatement {
    public DeleteHistoryByMemberStatement(RDCDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DepositHistory WHERE member = ?";
    }
}
