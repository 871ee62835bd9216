/*
 * Keeps the event repository it is given in a public, final field.
 */
package upload;

import eventstore.SqlEventRepository;

/**
 * Uploads logged events from the event store.
 */
public class Uploader {
    public final SqlEventRepository store;

    public Uploader(SqlEventRepository store) {
        this.store = store;
    }
}
