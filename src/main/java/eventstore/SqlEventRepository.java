/*
 * Wraps an SQLite database and a transport clock for event storage. reset passes this repository
 * to a ScrollListenerAdapter, which is applied to the database. withCursor runs a DbFunction over
 * a query cursor and always closes it; SsoLinkCallback is one such function. Metadata is a plain
 * immutable key and value pair.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.banking.bankinglibrary.activities.ScrollListenerAdapter;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The event store kept in an SQLite database on the device.
 */
public class SqlEventRepository {
    /** The encoding of stored payloads. */
    public static final Encoding encoding = Encoding.of("proto");
    /**
     * Public so helpers working on this repository, such as the one reset applies, can read the
     * time.
     */
    public final Clock clock;
    private final SQLiteDatabase database;

    public SqlEventRepository(SQLiteDatabase database, Clock clock) {
        this.database = database;
        this.clock = clock;
    }

    /** Clears the dropped-event counts and stamps the metrics upload time. */
    public void reset() {
        new ScrollListenerAdapter(this).apply(database);
    }

    /** A step run on the database or on a cursor read from it. */
    public interface DbFunction {
        /**
         * Takes and returns Object, so each implementation casts its input to the type it expects,
         * for example a Cursor.
         */
        Object apply(Object input);
    }

    /** Maps the cursor and closes it. */
    public static Object withCursor(Cursor cursor, DbFunction function) {
        // The cursor is closed even when the function throws, so the function must not keep or
        // return the cursor itself.
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** One name/value pair attached to an event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
