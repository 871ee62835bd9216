/*
 * Turns each deposit DAO call into raw SQL on the RDC database. Item rows, image rows and history
 * rows are matched on member together with itemId or depositId, and several methods use one id for
 * both. insertItems must create an item's DepositImage row before the saveImages methods can fill
 * it, because those only UPDATE existing rows. Writes go through one of the two run helpers, and
 * multi-statement changes wrap them in runInTransaction. Images are read one column at a time
 * through readImage, and the history list comes back as invalidation-tracked LiveData.
 */
package deposit;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vertifi.rdcframework.model.DepositItem;
import com.vertifi.rdcframework.model.RDCDatabase;

import java.util.List;

/**
 * The deposit DAO over the RDC database: each operation runs as SQL in a transaction, so the
 * history LiveData sees the change.
 */
public final class DepositDatabaseHolder extends DepositDao {
    public final RDCDatabase database;
    /**
     * Both shared statements are built once here and then acquired and released per call, so
     * repeated deletes reuse one compiled statement.
     */
    private final DeleteHistoryByMemberAndDepositStatement deleteHistoryStatement;
    private final DeleteHistoryStatement deleteAllStatement;

    public DepositDatabaseHolder(RDCDatabase database) {
        this.database = database;
        this.deleteHistoryStatement = new DeleteHistoryByMemberAndDepositStatement(database);
        this.deleteAllStatement = new DeleteHistoryStatement(database);
    }

    @Override
    public void deleteHistory(long id, String member) {
        // Arguments bind by position, member first and id second, so the statement's placeholders
        // must follow that order.
        run(deleteHistoryStatement, member, id);
    }

    /** Deletes the history of every member. */
    public void deleteAll() {
        run(deleteAllStatement);
    }

    @Override
    public void deleteItem(long id, String member) {
        // The inner run calls open nested transactions inside this one; an exception from either
        // DELETE escapes runInTransaction before it is marked successful, so neither delete is
        // kept.
        database.runInTransaction(() -> {
            run("DELETE FROM DepositItem WHERE member = ? AND itemId = ?", member, id);
            run("DELETE FROM DepositImage WHERE member = ? AND itemId = ?", member, id);
        });
    }

    @Override
    public byte[] getBackImage(long id, String member) {
        return readImage("imageBack", id, member);
    }

    @Override
    public byte[] getBackImageColor(long id, String member) {
        return readImage("imageBackColor", id, member);
    }

    @Override
    public byte[] getFrontImage(long id, String member) {
        return readImage("imageFront", id, member);
    }

    @Override
    public byte[] getFrontImageColor(long id, String member) {
        return readImage("imageFrontColor", id, member);
    }

    /** The member's deposit history, kept up to date as the DepositHistory table changes. */
    @Override
    public LiveData<List<DepositHistoryRow>> getItemsQuery(String member) {
        // The 1 is the number of bind arguments the pooled query must hold.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DepositHistory WHERE member = ?", 1);
        SimpleSQLiteQuery.bind(query, new Object[] {member});
        // The query is handed to DepositItemQueryCallable and is not released here, and the false
        // means the callable is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"DepositHistory"}, false,
                new DepositItemQueryCallable(this, query));
    }

    @Override
    public void insertEvent(DepositEvent depositEvent) {
        run("INSERT OR REPLACE INTO DepositHistory (member, depositId) VALUES (?, ?)", depositEvent.member, depositEvent.depositId);
    }

    @Override
    public void insertItem(DepositItem depositItem) {
        insertItems(depositItem);
    }

    /** Stores each item, with an empty image row for its pictures. */
    @Override
    public void insertItems(DepositItem... depositItemArr) {
        database.runInTransaction(() -> {
            for (DepositItem item : depositItemArr) {
                // itemValues ends with member and itemId, matching the last two columns listed
                // here.
                run("INSERT OR REPLACE INTO DepositItem (amount, amountCAR, frontInfo, backInfo, widthFront, heightFront, widthBack, heightBack, resultsFront, resultsBack, member, itemId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        itemValues(item));
                // OR IGNORE leaves an existing image row and its pictures untouched on a conflict,
                // whereas the item row above is replaced.
                run("INSERT OR IGNORE INTO DepositImage (member, itemId) VALUES (?, ?)", item.member, item.itemId);
            }
        });
    }

    @Override
    public void saveImagesFromDeposit(String member, long id, byte[] front, byte[] back) {
        // Only an existing DepositImage row is changed; if insertItems never ran for this member
        // and id, the update matches nothing and the images are dropped without error.
        run("UPDATE DepositImage SET imageFront = ?, imageBack = ? WHERE member = ? AND itemId = ?", front, back, member, id);
    }

    /** Stores the colour pictures of both sides. */
    @Override
    public void saveImagesFromItem(String member, long id, byte[] front, byte[] back) {
        run("UPDATE DepositImage SET imageFrontColor = ?, imageBackColor = ? WHERE member = ? AND itemId = ?", front, back, member, id);
    }

    @Override
    public void saveItemDetails(String member, long id, String results, int width, int height) {
        // Only the front side's results and size are written; the back columns keep their values.
        run("UPDATE DepositItem SET resultsFront = ?, widthFront = ?, heightFront = ? WHERE member = ? AND itemId = ?", results, width, height, member, id);
    }

    /** Saves the details as saveItemDetails does, and the notes into the deposit's history row. */
    @Override
    public void saveItemDetailsWithNotes(String member, long id, String results, int width, int height, String notes) {
        database.runInTransaction(() -> {
            saveItemDetails(member, id, results, width, height);
            // The item id is used as the deposit id of the history row.
            run("UPDATE DepositHistory SET notes = ? WHERE member = ? AND depositId = ?", notes, member, id);
        });
    }

    /** Sets the item's amounts, and the deposit's amount and memo text in its history row. */
    @Override
    public void updateAmount(String member, long id, double amount, double amountCar, String text) {
        database.runInTransaction(() -> {
            run("UPDATE DepositItem SET amount = ?, amountCAR = ? WHERE member = ? AND itemId = ?", amount, amountCar, member, id);
            // As in saveItemDetailsWithNotes, id is both the itemId and the depositId; the memo
            // column gets the text argument.
            run("UPDATE DepositHistory SET amount = ?, memo = ? WHERE member = ? AND depositId = ?", amount, text, member, id);
        });
    }

    @Override
    public void updateDepositStatus(String member, String status, long id) {
        run("UPDATE DepositHistory SET depositStatus = ? WHERE member = ? AND depositId = ?", status, member, id);
    }

    @Override
    public void updateItems(DepositItem... depositItemArr) {
        database.runInTransaction(() -> {
            for (DepositItem item : depositItemArr) {
                // UPDATE never creates rows, so an item not already stored is skipped silently.
                run("UPDATE DepositItem SET amount = ?, amountCAR = ?, frontInfo = ?, backInfo = ?, widthFront = ?, heightFront = ?, widthBack = ?, heightBack = ?, resultsFront = ?, resultsBack = ? WHERE member = ? AND itemId = ?",
                        itemValues(item));
            }
        });
    }

    /**
     * The order must match both statements that use it: ten value columns, then member and itemId,
     * which the UPDATE reads as its WHERE arguments.
     */
    private static Object[] itemValues(DepositItem item) {
        return new Object[] {item.amount, item.amountCar, item.frontInfo, item.backInfo, item.widthFront, item.heightFront,
                item.widthBack, item.heightBack, item.resultsFront, item.resultsBack, item.member, item.itemId};
    }

    private byte[] readImage(String column, long id, String member) {
        // The column name is joined into the SQL text because column names cannot be bound; member
        // and itemId are bound as the two arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + column + " FROM DepositImage WHERE member = ? AND itemId = ?", 2);
        SimpleSQLiteQuery.bind(query, new Object[] {member, id});
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Returns null when no row matches, and otherwise the first row's blob.
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, on every path, so a
            // failed read leaks neither.
            cursor.close();
            query.release();
        }
    }

    /**
     * Binds the arguments, executes the update inside its own transaction, and returns the
     * statement to the shared pool only after the transaction has ended.
     */
    private void run(SharedSQLiteStatement shared, Object... args) {
        SupportSQLiteStatement statement = shared.acquire();
        SimpleSQLiteQuery.bind(statement, args);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    /**
     * Runs one statement with bind arguments on the writable database; the surrounding begin and
     * end let Room's invalidation tracker see the write.
     */
    private void run(String sql, Object... args) {
        database.beginTransaction();
        try {
            database.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
