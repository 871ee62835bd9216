/*
 * Callback for inserts and removals of count items starting at position.
 */
package app.callbacks;

public interface RangeListener {
    void onRangeInserted(int position, int count);

    void onRangeRemoved(int position, int count);
}
