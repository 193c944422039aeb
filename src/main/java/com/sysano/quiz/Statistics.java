/*
 * Lists each name from the "all_names" intent extra with the score text QuestionActivity saved
 * under that name plus "Score", shown on the saved background colour.
 */
package com.sysano.quiz;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.frenchbible.R;

import java.util.ArrayList;

/** One row per player named in "all_names", with the last result QuestionActivity recorded. */
public class Statistics extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_layout);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList<String> rows = new ArrayList<>();
        for (String name : getIntent().getStringArrayListExtra("all_names")) {
            // For a name with no saved score the row ends in "Not played yet". After 4 of 5 right
            // on level 3 it ends in "Level 3: 4/5".
            rows.add(name + " - " + preferences.getString(name + "Score", "Not played yet"));
        }
        ListView listView = findViewById(R.id.list);
        listView.setBackgroundColor(Color.parseColor(preferences.getString("BG_CLR_CODE", "#666699")));
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.text_row, R.id.rowHeading, rows));
    }
}
