/*
 * Runs a prepared Room query against the holder's database and turns the cursor into a list of
 * history rows. Column positions are looked up by name once, before the row loop, and the cursor
 * is closed in a finally block whether mapping succeeds or throws. The query object is released
 * only when this callable is garbage-collected, so the same instance can be called more than once.
 */
package deposit;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs a DepositHistory query and maps every row to a DepositHistoryRow. */
public final class DepositItemQueryCallable implements Callable<List<DepositHistoryRow>> {
    public final DepositDatabaseHolder databaseHolder;
    public final RoomSQLiteQuery statement;

    public DepositItemQueryCallable(DepositDatabaseHolder depositDatabaseHolder, RoomSQLiteQuery query) {
        this.databaseHolder = depositDatabaseHolder;
        this.statement = query;
    }

    @Override
    public final List<DepositHistoryRow> call() throws Exception {
        // Passing false means the cursor is used as returned rather than first being copied into
        // memory.
        Cursor cursor = DBUtil.query(this.databaseHolder.database, this.statement, false);
        try {
            // Each lookup throws if the result set lacks that column name, so the query must
            // select all ten columns under exactly these names.
            int memberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "member");
            int depositIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "depositId");
            int depositStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "depositStatus");
            int accountNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "accountNumber");
            int releaseTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "releaseTimestamp");
            int adminReleaseTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "adminReleaseTimestamp");
            int itemsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "items");
            int amountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int memoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "memo");
            int notesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            // getCount sizes the list up front; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String notes = null;
                // Text columns map SQL NULL to Java null explicitly, because what getString does
                // on a NULL column depends on the Cursor implementation.
                String string = cursor.isNull(memberColumn) ? null : cursor.getString(memberColumn);
                DepositHistoryRow depositHistoryRow = new DepositHistoryRow(string);
                // The numeric getters have no null check, so on SQLite-backed cursors a NULL
                // depositId, items or amount reads as 0.
                depositHistoryRow.depositId = cursor.getLong(depositIdColumn);
                depositHistoryRow.depositStatus = cursor.isNull(depositStatusColumn) ? null : cursor.getString(depositStatusColumn);
                depositHistoryRow.accountNumber = cursor.isNull(accountNumberColumn) ? null : cursor.getString(accountNumberColumn);
                depositHistoryRow.releaseTimestamp = cursor.isNull(releaseTimestampColumn) ? null : cursor.getString(releaseTimestampColumn);
                depositHistoryRow.adminReleaseTimestamp = cursor.isNull(adminReleaseTimestampColumn) ? null : cursor.getString(adminReleaseTimestampColumn);
                depositHistoryRow.items = cursor.getInt(itemsColumn);
                depositHistoryRow.amount = cursor.getDouble(amountColumn);
                depositHistoryRow.memo = cursor.isNull(memoColumn) ? null : cursor.getString(memoColumn);
                // notes follows the same null-or-string rule as the other text fields, using the
                // local that starts as null.
                if (!cursor.isNull(notesColumn)) {
                    notes = cursor.getString(notesColumn);
                }
                depositHistoryRow.notes = notes;
                arrayList.add(depositHistoryRow);
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor even when a column lookup or a getter throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing hands the RoomSQLiteQuery back to Room's shared pool; doing this at
        // finalization instead of after call keeps its bound arguments available for later calls.
        this.statement.release();
    }
}
