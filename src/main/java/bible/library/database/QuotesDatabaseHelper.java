package bible.library.database;

import android.content.Context;
import android.database.Cursor;

public class QuotesDatabaseHelper extends AssetDatabase {

    public QuotesDatabaseHelper(Context context) {
        super(context);
    }

    /** Every verse with its Category, KJV text, Book, Chapter and Verse. */
    public Cursor getQuotes() {
        return query("SELECT Category, KJV, Book, Chapter, Verse FROM quotes");
    }
}
