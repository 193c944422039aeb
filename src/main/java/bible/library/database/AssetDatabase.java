package bible.library.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The database bundled in the assets (quotes, songs and quiz questions), copied to the app's
 * database folder on first use and opened read-only.
 */
public class AssetDatabase {

    private static final String DB_NAME = "bible.db";

    private final Context context;
    private SQLiteDatabase database;

    public AssetDatabase(Context context) {
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Runs the query and fills the cursor now (getCount), so its rows still read after close().
     */
    protected Cursor query(String sql, String... args) {
        Cursor cursor = database.rawQuery(sql, args);
        cursor.getCount();
        return cursor;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
