/*
 * Room shared statement that zeroes one DepositItem's amounts and front and back sizes and sets
 * both results to empty strings, not NULL, matched by member and then itemId.
 */
package deposit;

import androidx.room.SharedSQLiteStatement;

import com.vertifi.rdcframework.model.RDCDatabase;

public final class ResetItemStatement extends SharedSQLiteStatement {
    public ResetItemStatement(RDCDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE DepositItem SET amount = 0, amountCAR = 0, widthFront = 0, heightFront = 0, widthBack = 0, heightBack = 0, resultsFront = '', resultsBack = '' WHERE member = ? AND itemId = ?";
    }
}
