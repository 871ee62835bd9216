/*
 * Checks the three behaviours that DataMapper picks by its constructor argument. It builds an
 * in-memory SQLite database with transport contexts and events. Argument 1 maps the database to
 * the contexts that have events, argument 2 maps a cursor to its first long or null, and argument
 * 0 turns a messaging event extension into bytes.
 */
package app.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.firebase.messaging.reporting.MessagingClientEvent;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataMapperTest {
    @Test
    public void contextsWithEventsAndFirstLong() {
        // A null path gives an in-memory database that disappears when the test ends.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        // Extras are stored as Base64 text. Context 2 gets no events, so it must be left out of
        // the result.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, ?), (2, 'idle', 0, NULL)",
                new Object[] {Base64.encodeToString(new byte[] {7, 8}, Base64.DEFAULT)});
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1)");

        // Only context 1 has event rows, so the list holds one entry. Its priority 2 comes back as
        // Priority.HIGHEST, and its extras are decoded back to {7, 8}.
        List<?> contexts = (List<?>) new DataMapper(1).apply(db);
        assertEquals(1, contexts.size());
        TransportContext context = (TransportContext) contexts.get(0);
        assertEquals("cct", context.getBackendName());
        assertEquals(Priority.HIGHEST, context.getPriority());
        assertArrayEquals(new byte[] {7, 8}, context.getExtras());

        // The count query's first column is 2 because of the two events. A query that matches no
        // row maps to null, not 0.
        assertEquals(2L, new DataMapper(2).apply(db.rawQuery("SELECT count(*) FROM events", null)));
        assertNull(new DataMapper(2).apply(db.rawQuery("SELECT _id FROM events WHERE context_id = 2", null)));
    }

    @Test
    public void messagingEventIsSerialized() {
        MessagingClientEventExtension extension = MessagingClientEventExtension.newBuilder()
                .setMessagingClientEvent(MessagingClientEvent.newBuilder().setMessageId("msg-42").setPackageName("com.bank").build())
                .build();
        // ISO-8859-1 maps each byte to one char, so text fields can be found in the serialized
        // bytes.
        String bytes = new String((byte[]) new DataMapper(0).apply(extension), StandardCharsets.ISO_8859_1);
        assertTrue(bytes, bytes.contains("msg-42") && bytes.contains("com.bank"));
    }
}
