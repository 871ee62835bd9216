/*
 * Cursor-mapping step for SqlEventRepository.withCursor that builds one TransportContext per row;
 * it does not close the cursor, leaving that to withCursor.
 */
package storage;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import eventstore.SqlEventRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads transport-context rows (_id, backend_name, priority, extras) from a cursor into a list.
 */
public final class SsoLinkCallback implements SqlEventRepository.DbFunction {
    public final int type;

    public SsoLinkCallback(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        List<TransportContext> contexts = new ArrayList<>();
        // moveToNext from the starting position reads every remaining row, so a fresh cursor
        // yields all of them and an empty cursor yields an empty list.
        while (cursor.moveToNext()) {
            // Columns are read by index: column 0 (_id) is skipped, column 2 is mapped from an int
            // to a priority, and a null column 3 becomes null extras while any other value is
            // decoded from Base64.
            contexts.add(TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    .setExtras(cursor.isNull(3) ? null : Base64.decode(cursor.getString(3), Base64.DEFAULT))
                    .build());
        }
        return contexts;
    }
}
