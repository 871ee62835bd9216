/*
 * Value holder pairing a member with the deposit id that insertEvent writes as a history row.
 */
package deposit;

/** The record that a member started a deposit: it opens the deposit's history row. */
public final class DepositEvent {
    public final String member;
    public final long depositId;

    public DepositEvent(String member, long depositId) {
        this.member = member;
        this.depositId = depositId;
    }
}
