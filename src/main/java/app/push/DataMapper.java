/*
 * One class that serves as several small callbacks, chosen by the type number given to the
 * constructor. As a database function, type 1 lists the transport contexts that have events, type
 * 2 reads the first column of the cursor's next row as a Long, and any other type serializes a
 * messaging event extension to bytes. As a task completion listener it takes no action.
 */
package app.push;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.util.List;

import eventstore.SqlEventRepository;
import storage.SsoLinkCallback;

public final class DataMapper implements OnCompleteListener, SqlEventRepository.DbFunction {
    public final int type;

    public DataMapper(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding queryEncoding = SqlEventRepository.encoding;
                // The join keeps only contexts referenced by at least one event, and distinct
                // collapses contexts that have several events.
                return (List) SqlEventRepository.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new SsoLinkCallback(0));
            case 2:
                Cursor cursor = (Cursor) obj;
                Encoding rowEncoding = SqlEventRepository.encoding;
                // Returns null when the cursor has no further row.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
            default:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
    }
}
