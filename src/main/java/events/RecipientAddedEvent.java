/*
 * Immutable event carrying the id of a newly added transfer recipient.
 */
package events;

/**
 * A transfer recipient was added; it carries the new recipient's id.
 */
public class RecipientAddedEvent {
    public final String recipientId;

    public RecipientAddedEvent(String recipientId) {
        this.recipientId = recipientId;
    }
}
