/*
 * Builds the home list from four fixed entries followed by each distinct quote category read from
 * the bundled database. A tap on one of the first four positions opens the screen at the same
 * index in SCREENS. Any later position opens the verse screen with the tapped category as the
 * "quotes" extra. The saved background colour is applied on every resume.
 */
package com.sysano.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.frenchbible.R;
import com.sysano.quiz.QuizSplashActivity;

import bible.library.database.QuotesDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The launcher: one list leading to the quiz, the songs, the settings, the reminder and the
 * verses of each quote category.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The order must match the first four entries built in onCreate, since a tapped position
     * indexes this array directly.
     */
    private static final Class<?>[] SCREENS = {QuizSplashActivity.class, TamilSongsActivity.class,
            SettingsActivity.class, ReminderActivity.class};

    private ListView listView;

    private ArrayList<String> readCategories() {
        // A LinkedHashSet drops repeated categories while keeping the order in which rows first
        // name them.
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        QuotesDatabaseHelper helper = new QuotesDatabaseHelper(this);
        try {
            // The asset copy must exist before opening. On any failure the stack trace is printed
            // and the categories read so far are returned.
            helper.createDataBase();
            helper.openDataBase();
            Cursor cursor = helper.getQuotes();
            while (cursor.moveToNext()) {
                categories.add(cursor.getString(cursor.getColumnIndex("Category")));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return new ArrayList<>(categories);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        final ArrayList<String> entries = new ArrayList<>(Arrays.asList("Quiz", "Songs", "Settings", "Reminder"));
        entries.addAll(readCategories());
        listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.text_row, R.id.rowHeading, entries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < SCREENS.length) {
                    startActivity(new Intent(MainActivity.this, SCREENS[position]));
                } else {
                    startActivity(new Intent(MainActivity.this, QuotesDescActivity.class)
                            .putExtra("quotes", entries.get(position)));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read here rather than in onCreate so that a colour picked in the popup shows
        // when the user comes back to this screen.
        listView.setBackgroundColor(Color.parseColor(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("BG_CLR_CODE", "#666699")));
    }
}
