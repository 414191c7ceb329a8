/*
 * Creates the events table on first open; on any version change handed to onUpgrade it drops and
 * recreates the table, so stored events are lost.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The events database: one table of events, each a name, a time and a payload. */
public final class EventDbHelper extends SQLiteOpenHelper {
    public static final int SCHEMA_VERSION = 1;

    public EventDbHelper(int version, Context context, String name) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when the table was never made.
        db.execSQL("DROP TABLE IF EXISTS events");
        onCreate(db);
    }
}
