/*
 * Data-access contract for deposit items, their images, events and history, where every record is
 * addressed by a member string plus a long id. The abstract methods are implemented elsewhere and
 * each does one read or write; the concrete methods chain two of them in a fixed order so callers
 * get one call per deposit action. Delete and image-read methods take (id, member), while save and
 * update methods take (member, id).
 */
package deposit;

import com.vertifi.rdcframework.model.DepositItem;

public abstract class DepositDao {
    public abstract void deleteHistory(long id, String member);

    public abstract void deleteItem(long id, String member);

    public abstract byte[] getBackImage(long id, String member);

    public abstract byte[] getBackImageColor(long id, String member);

    public abstract byte[] getFrontImage(long id, String member);

    public abstract byte[] getFrontImageColor(long id, String member);

    public abstract androidx.lifecycle.LiveData getItemsQuery(String member);

    public abstract void insertEvent(DepositEvent depositEvent);

    public abstract void insertItem(DepositItem depositItem);

    public abstract void insertItems(DepositItem... depositItemArr);

    public abstract void saveImagesFromDeposit(String member, long id, byte[] front, byte[] back);

    public abstract void saveImagesFromItem(String member, long id, byte[] front, byte[] back);

    public abstract void saveItemDetails(String member, long id, String results, int width, int height);

    public abstract void saveItemDetailsWithNotes(String member, long id, String results, int width, int height, String notes);

    public abstract void updateAmount(String member, long id, double amount, double amountCar, String text);

    /**
     * The member and status are both Strings, so swapping them still compiles; keep member first
     * and status second.
     */
    public abstract void updateDepositStatus(String member, String status, long id);

    public abstract void updateItems(DepositItem... depositItemArr);

    /** Creates an empty item and its event for the given deposit. */
    public void insertDeposit(long id, String member) {
        // Both amounts start at 0.0, and the item row is written before its event row.
        insertItem(new DepositItem(member, id, 0.0, 0.0));
        insertEvent(new DepositEvent(member, id));
    }

    /**
     * Removes the history first, then the item, using the same id and member for both calls.
     */
    public void deleteDeposit(long id, String member) {
        deleteHistory(id, member);
        deleteItem(id, member);
    }

    /**
     * Stores the images before the item details, so the results string and the width and height
     * land on an item whose images are already saved.
     */
    public void saveDeposit(String member, long id, byte[] front, byte[] back, String results, int width, int height) {
        saveImagesFromDeposit(member, id, front, back);
        saveItemDetails(member, id, results, width, height);
    }

    /**
     * Same two-step shape as saveDeposit, but it goes through the item-specific image save and
     * also stores the notes string.
     */
    public void saveItemWithNotes(String member, long id, byte[] front, byte[] back, String results, int width, int height, String notes) {
        saveImagesFromItem(member, id, front, back);
        saveItemDetailsWithNotes(member, id, results, width, height, notes);
    }
}
