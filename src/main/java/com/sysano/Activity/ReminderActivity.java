package com.sysano.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.frenchbible.R;

/**
 * The reminder screen: the panel for a new reminder's title and description, which the discard
 * control closes (DiscardClickListener).
 */
public class ReminderActivity extends AppCompatActivity {

    LinearLayout addReminderLayout;
    EditText titleEditText;
    EditText descriptionEditText;
    /** A panel of further options; this screen has none, so it stays null. */
    View optionsLayout;
    InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_layout);
        findViewById(R.id.reminderLayout).setBackgroundColor(Color.parseColor(
                PreferenceManager.getDefaultSharedPreferences(this).getString("BG_CLR_CODE", "#666699")));
        addReminderLayout = findViewById(R.id.addReminderLayout);
        titleEditText = findViewById(R.id.titleEditText);
        descriptionEditText = findViewById(R.id.descriptionEditText);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findViewById(R.id.discardTV).setOnClickListener(new DiscardClickListener(this, inputMethodManager));
    }
}
