// Stand-in for androidx FrameworkSQLiteOpenHelper over the platform SQLiteOpenHelper.
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import db.OpenHelper;
import handlers.DatabaseCallback;

public final class DatabaseOpenHelper implements OpenHelper {
    private final File file;
    private final boolean allowDataLoss;
    private final SQLiteOpenHelper helper;

    public DatabaseOpenHelper(Context context, String name, DatabaseCallback callback, boolean useNoBackupDirectory, boolean allowDataLoss) {
        // A null name fails here; androidx opens an in-memory database for it.
        this.file = useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name) : context.getDatabasePath(name);
        this.allowDataLoss = allowDataLoss;
        // Only onCreate and onUpgrade reach the callback; androidx also forwards configure, open
        // and downgrade.
        this.helper = new SQLiteOpenHelper(context, file.getPath(), null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return helper.getWritableDatabase();
        } catch (SQLiteException e) {
            if (!allowDataLoss) {
                throw e;
            }
            // An unreadable database is dropped and made again, as the allow-data-loss flag permits.
            SQLiteDatabase.deleteDatabase(file);
            return helper.getWritableDatabase();
        }
    }
}
