/*
 * DiffUtil callback that compares an old and a new list of DepositItem so a RecyclerView adapter
 * can be told what changed. DiffUtil first pairs rows by itemId, then for each pair checks the
 * amount, the front and back info, the dimensions and the results to decide whether the row needs
 * redrawing.
 */
package deposit;

import androidx.recyclerview.widget.DiffUtil;

import com.vertifi.rdcframework.model.DepositItem;

import java.util.List;

public final class DepositDiffCallback extends DiffUtil.Callback {
    public final List<DepositItem> newItems;
    public final List<DepositItem> oldItems;

    /**
     * The first argument is the old list and the second the new; swapping them would report
     * insertions as removals.
     */
    public DepositDiffCallback(List<DepositItem> list, List<DepositItem> list2) {
        this.oldItems = list;
        this.newItems = list2;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DepositItem depositItem = this.newItems.get(newItemPosition);
        DepositItem depositItem2 = this.oldItems.get(oldItemPosition);
        // The amount is compared with ==, so NaN never matches itself and 0.0 matches -0.0. The
        // equals calls throw if the new item's frontInfo, backInfo, resultsFront or resultsBack is
        // null.
        return depositItem.itemId == depositItem2.itemId && depositItem.amount == depositItem2.amount && depositItem.frontInfo.equals(depositItem2.frontInfo) && depositItem.backInfo.equals(depositItem2.backInfo) && depositItem.heightFront == depositItem2.heightFront && depositItem.widthFront == depositItem2.widthFront && depositItem.heightBack == depositItem2.heightBack && depositItem.widthBack == depositItem2.widthBack && depositItem.resultsFront.equals(depositItem2.resultsFront) && depositItem.resultsBack.equals(depositItem2.resultsBack);
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two rows are the same item when their itemId matches, even if every other field differs.
        return this.oldItems.get(oldItemPosition).itemId == this.newItems.get(newItemPosition).itemId;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
