/*
 * Room shared statement that overwrites the back image and back color image of one DepositImage
 * row; the placeholders take imageBack, imageBackColor, member and itemId in that order.
 */
package deposit;

import androidx.room.SharedSQLiteStatement;

import com.vertifi.rdcframework.model.RDCDatabase;

public final class UpdateImageBackStatement extends SharedSQLiteStatement {
    public UpdateImageBackStatement(RDCDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE DepositImage SET imageBack = ?, imageBackColor = ? WHERE member = ? AND itemId = ?";
    }
}
