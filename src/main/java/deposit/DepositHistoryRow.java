/*
 * Mutable holder for one DepositHistory row; member is fixed at construction, and the other fields
 * keep Java defaults until set.
 */
package deposit;

/** One row of a member's deposit history. */
public final class DepositHistoryRow {
    public final String member;
    public long depositId;
    public String depositStatus;
    public String accountNumber;
    public String releaseTimestamp;
    public String adminReleaseTimestamp;
    public int items;
    public double amount;
    public String memo;
    public String notes;

    public DepositHistoryRow(String member) {
        this.member = member;
    }
}
