/*
 * Shows both font names in their own typefaces. A tap stores the chosen style in AppUtils and in
 * the "fontStyle" preference, which BibleApplication reads at start. It then copies the name and
 * typeface onto the settings screen's static label and closes.
 */
package com.sysano.FontStyle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.Activity.SettingsActivity;
import com.sysano.frenchbible.R;

import bible.library.util.AppUtils;

/**
 * Popup that picks the reading font: Coda (style 0) or Century Gothic (style 1).
 */
public class FontStyle extends AppCompatActivity implements View.OnClickListener {

    private TextView codaTextView;

    public static Intent newIntent(Context context, String type) {
        return new Intent(context, FontStyle.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_style);
        codaTextView = findViewById(R.id.codaTV);
        TextView centuryGothicTextView = findViewById(R.id.centuryGothicTV);
        codaTextView.setTypeface(AppUtils.codaTypeface);
        centuryGothicTextView.setTypeface(AppUtils.centuryGothicTypeface);
        codaTextView.setOnClickListener(this);
        centuryGothicTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        TextView choice = (TextView) view;
        // Only the two labels get this listener, so any view other than the Coda label means
        // Century Gothic.
        AppUtils.fontStyle = choice == codaTextView ? 0 : 1;
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("fontStyle", AppUtils.fontStyle).commit();
        SettingsActivity.fontTextView.setText(choice.getText());
        // Copying the typeface from the tapped label makes the settings label preview the chosen
        // font.
        SettingsActivity.fontTextView.setTypeface(choice.getTypeface());
        finish();
    }
}
