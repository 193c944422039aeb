/*
 * Reads the songs table from the bundled database; callers create and open it before calling
 * getSongs.
 */
package bible.library.database;

import android.content.Context;
import android.database.Cursor;

public class SongsDatabaseHelper extends AssetDatabase {

    public SongsDatabaseHelper(Context context) {
        super(context);
    }

    /** Every song's title and lyrics. */
    public Cursor getSongs() {
        return query("SELECT title, lyrics FROM songs");
    }
}
