/*
 * Builds each verse's reference from the parallel book, chapter and verse lists and passes those
 * as headings, with the KJV texts as bodies, to the shared row adapter.
 */
package bible.library.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** One row per verse: its reference (book chapter:verse) over its text. */
public class QuoteVersesAdapter extends TextRowAdapter {

    public QuoteVersesAdapter(Context context, List<String> kjv, List<String> book,
                              List<String> chapter, List<String> verse) {
        super(context, references(book, chapter, verse), kjv);
    }

    private static List<String> references(List<String> book, List<String> chapter, List<String> verse) {
        List<String> references = new ArrayList<>();
        for (int i = 0; i < book.size(); i++) {
            // Row i joins the i-th entries, so "Hebrews", "11" and "1" give "Hebrews 11:1".
            references.add(book.get(i) + " " + chapter.get(i) + ":" + verse.get(i));
        }
        return references;
    }
}
