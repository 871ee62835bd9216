/*
 * Tests the deposit store built on a Room database opened as rdc.db: the DAO's inserts, saves,
 * updates and deletes, the history LiveData, two history-deleting tasks and the diff callback for
 * item lists. Room work runs on another thread through off, while LiveData results are picked up
 * on the main looper through await. history holds the latest list the observer received, and count
 * reads a member's history rows through DepositItemQueryCallable.
 */
package deposit;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.database.Cursor;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.room.RoomSQLiteQuery;

import com.vertifi.rdcframework.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class DepositStoreTest {
    private final DepositModel model = new DepositModel(RDCDatabase.open(RuntimeEnvironment.getApplication(), "rdc.db"));
    private final DepositDatabaseHolder dao = model.historyDao;
    /**
     * Written only by the history observer on the main looper; null until the first delivery.
     */
    private List<DepositHistoryRow> history;

    /** Inserted, saved with images and results, amended, listed by the history LiveData, deleted. */
    @Test
    public void depositRoundTripsThroughTheDao() throws Exception {
        // observeForever needs no lifecycle, so a new list is delivered whenever the main looper
        // runs after the table changes.
        dao.getItemsQuery("alice").observeForever(rows -> history = rows);
        await(List::isEmpty);
        off(() -> {
            dao.insertDeposit(7, "alice");
            dao.insertDeposit(7, "bob");
            // saveDeposit stores images 1 and 2 with results and widths. saveItemWithNotes then
            // stores 5 and 6 as the colour images and replaces the results with again and the
            // front width with 1, as the query below checks.
            dao.saveDeposit("alice", 7, new byte[] {1}, new byte[] {2}, "front ok", 1200, 540);
            // The first amount goes to the history row, 125.5, and the second to amountCAR, 125.0.
            dao.updateAmount("alice", 7, 125.5, 125.0, "rent");
            dao.updateDepositStatus("alice", "Accepted", 7);
            dao.saveItemWithNotes("alice", 7, new byte[] {5}, new byte[] {6}, "again", 1, 2, "second try");
            assertEquals("1256", "" + dao.getFrontImage(7, "alice")[0] + dao.getBackImage(7, "alice")[0]
                    + dao.getFrontImageColor(7, "alice")[0] + dao.getBackImageColor(7, "alice")[0]);
            Cursor c = dao.database.query("SELECT resultsFront, widthFront, amountCAR FROM DepositItem WHERE member = 'alice'", null);
            assertTrue(c.moveToFirst());
            assertEquals(asList("again", 1, 125.0), asList(c.getString(0), c.getInt(1), c.getDouble(2)));
        });
        // Only alice's deposit is listed, although bob also has a deposit 7, and its notes come
        // from saveItemWithNotes.
        await(rows -> rows.size() == 1 && "second try".equals(rows.get(0).notes));
        DepositHistoryRow row = history.get(0);
        assertEquals(asList("alice", 7L, "Accepted", 125.5, "rent", 1),
                asList(row.member, row.depositId, row.depositStatus, row.amount, row.memo, row.items));
        off(() -> { // member and id bound to their own columns: bob's deposit 7 stays
            dao.deleteDeposit(7, "alice");
            assertNull(dao.getFrontImage(7, "alice"));
            assertEquals(1, count("bob"));
        });
        // After the delete the history LiveData empties again.
        await(List::isEmpty);
    }

    /** HistoryDeleteTask drops one deposit of the key's member; DepositModelTask clears the items and all history. */
    @Test
    public void tasksDeleteHistory() throws Exception {
        off(() -> {
            dao.insertDeposit(1, "alice");
            dao.insertDeposit(2, "alice");
            dao.insertDeposit(1, "bob");
            // Deletes only alice's deposit 1, leaving her deposit 2 and bob's deposit 1, one row
            // each.
            new HistoryDeleteTask(model, new DepositKey("alice"), 1).run();
            assertEquals(asList(1, 1), asList(count("alice"), count("bob")));
            // An item is added so that clearing itemStore can be seen.
            model.itemStore.add(item(2, 10));
            new DepositModelTask(model).run();
            assertEquals(asList(true, 0, 0), asList(model.itemStore.isEmpty(), count("alice"), count("bob")));
        });
    }

    /** Identity by itemId: a changed amount is a change, not a remove and insert. */
    @Test
    public void diffCallbackDrivesDiffUtil() {
        List<String> ops = new ArrayList<>();
        // Old ids 1,2,3 become 2,3,4 with item 3 now 35. Item 4 is inserted at 3, item 3 is
        // reported changed at 2 and item 1 removed at 0, while the unchanged item 2 produces
        // nothing.
        DiffUtil.calculateDiff(new DepositDiffCallback(asList(item(1, 10), item(2, 20), item(3, 30)),
                asList(item(2, 20), item(3, 35), item(4, 40)))).dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int at, int n) { ops.add("insert " + at); }
            public void onRemoved(int at, int n) { ops.add("remove " + at); }
            public void onMoved(int from, int to) { ops.add("move " + from); }
            public void onChanged(int at, int n, Object payload) { ops.add("change " + at); }
        });
        assertEquals(asList("insert 3", "change 2", "remove 0"), ops); // dispatched from the end
    }

    private static DepositItem item(long id, double amount) {
        // An item of alice with the same value for both amounts.
        return new DepositItem("alice", id, amount, amount);
    }

    /** The member's history rows, through the first commit's query callable. */
    private int count(String member) throws Exception {
        // Acquired with one argument slot, which bindString fills at index 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DepositHistory WHERE member = ?", 1);
        query.bindString(1, member);
        return new DepositItemQueryCallable(dao, query).call().size();
    }

    private interface Work { void run() throws Exception; }

    /** Room refuses the main thread. */
    private static void off(Work work) throws Exception {
        // get blocks until the work ends and rethrows any exception or failed assertion from it
        // wrapped in ExecutionException, so the test fails.
        Executors.newSingleThreadExecutor().submit(() -> { work.run(); return null; }).get();
    }

    private void await(Predicate<List<DepositHistoryRow>> done) throws InterruptedException {
        // Waits up to 100 times at 20 ms, idling the main looper each time so LiveData deliveries
        // arrive; the final assertion fails if the list never matched.
        for (int i = 0; i < 100 && (history == null || !done.test(history)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.test(history));
    }
}
