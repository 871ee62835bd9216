package storage;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

/**
 * The event store's shared pieces: the encoding of stored payloads and reading a cursor through a mapper.
 */
public final class EventStore {
    /**
     * Maps one value to another, as a query step of the event store.
     */
    public interface Mapper {
        Object apply(Object obj);
    }

    public static final Encoding encoding = Encoding.of("proto");

    /**
     * Maps the cursor and closes it.
     */
    public static Object withCursor(Cursor cursor, Mapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
