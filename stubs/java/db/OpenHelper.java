// Stand-in for androidx SupportSQLiteOpenHelper: opens the database it was made for.
package db;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();
}
