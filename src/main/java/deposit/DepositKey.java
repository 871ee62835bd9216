/*
 * Mutable holder of a single member name.
 */
package deposit;

/** Names the member whose deposits an operation works on. */
public final class DepositKey {
    public String member;

    public DepositKey(String member) {
        this.member = member;
    }
}
