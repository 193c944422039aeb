/*
 * Robolectric tests that open the quote and song screens and read back what their RecyclerView
 * shows, binding each row through the adapter directly rather than relying on layout. One checks
 * the verses listed for a category given in mixed case. The other checks that the font size saved
 * in preferences reaches the song rows.
 */
package com.sysano.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysano.frenchbible.BibleApplication;
import com.sysano.frenchbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** Each row's heading, a newline and its body, and the rows' text size in sp. */
    private static List<String> rows(Activity activity, float[] size) {
        RecyclerView recyclerView = activity.findViewById(R.id.searchRecyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per row keeps the read independent of which rows the RecyclerView has
            // laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, i);
            TextView heading = holder.itemView.findViewById(R.id.rowHeading);
            TextView body = holder.itemView.findViewById(R.id.rowBody);
            rows.add(heading.getText() + "\n" + body.getText());
            // Dividing pixels by scaledDensity turns the size back into sp; the slot keeps only
            // the last row's value.
            size[0] = body.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity;
        }
        return rows;
    }

    @Test
    public void quotesShowTheVersesOfTheCategoryInAnyCase() {
        // The category is given as "fAITH", so the test expects the lookup to ignore case while
        // the title keeps the text as passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesDescActivity.class).putExtra("quotes", "fAITH");
        Activity activity = Robolectric.buildActivity(QuotesDescActivity.class, intent).setup().get();
        assertEquals("fAITH", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(Arrays.asList(
                "Hebrews 11:1\nNow faith is the substance of things hoped for, the evidence of things not seen.",
                "Romans 10:17\nSo then faith cometh by hearing, and hearing by the word of God.",
                "Mark 11:22\nAnd Jesus answering saith unto them, Have faith in God."), rows(activity, new float[1]));
    }

    @Test
    public void songsShowEveryTitleAndLyricsInTheSavedSize() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("fontSize", 24).commit();
        ((BibleApplication) RuntimeEnvironment.getApplication()).onCreate();
        Activity activity = Robolectric.buildActivity(TamilSongsActivity.class).setup().get();
        float[] size = new float[1];
        List<String> rows = rows(activity, size);
        assertEquals(3, rows.size());
        assertEquals("Amazing Grace\nAmazing grace! How sweet the sound\nThat saved a wretch like me!\n"
                + "I once was lost, but now am found;\nWas blind, but now I see.", rows.get(0));
        // Only the titles of the later songs are checked.
        assertEquals("Holy, Holy, Holy", rows.get(1).split("\n")[0]);
        assertEquals("Doxology", rows.get(2).split("\n")[0]);
        // Expecting the 24 written above, not the default 16, shows that the saved size reached
        // the rows.
        assertEquals(24f, size[0], 0.01f);
    }
}
