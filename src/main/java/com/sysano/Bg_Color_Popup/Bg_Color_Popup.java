/*
 * Builds one tappable swatch per entry in COLOURS, each tagged with its index. A tap saves the
 * index and code to the default preferences, repaints the settings screen's static layout at once
 * and closes the popup. Other screens pick up the code from "BG_CLR_CODE" the next time they read
 * it.
 */
package com.sysano.Bg_Color_Popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.Activity.SettingsActivity;
import com.sysano.frenchbible.R;

/**
 * Popup that picks the background colour of every screen. The choice is saved as "BG_CLR" (its
 * index) and "BG_CLR_CODE" (its code); index 0 is the default, which reset restores.
 */
public class Bg_Color_Popup extends AppCompatActivity implements View.OnClickListener {

    /**
     * Entry 0 matches the "#666699" fallback that the other screens use when no colour has been
     * saved.
     */
    static final String[] COLOURS = {"#666699", "#336699", "#2E7D32", "#993366", "#8D5524", "#424242"};

    public static Intent newIntent(Context context, String type) {
        return new Intent(context, Bg_Color_Popup.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_color_popup);
        LinearLayout colorLayout = findViewById(R.id.colorLayout);
        for (int i = 0; i < COLOURS.length; i++) {
            TextView colour = new TextView(this);
            colour.setText(COLOURS[i]);
            colour.setTextColor(Color.WHITE);
            colour.setBackgroundColor(Color.parseColor(COLOURS[i]));
            colour.setPadding(64, 32, 64, 32);
            // The tag carries the index to onClick, which uses it for both saved values.
            colour.setTag(i);
            colour.setOnClickListener(this);
            colorLayout.addView(colour, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        // commit writes synchronously, so the screen shown after finish already reads the new
        // code.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("BG_CLR", index)
                .putString("BG_CLR_CODE", COLOURS[index])
                .commit();
        // Changing the layout directly keeps the open settings screen in step without waiting for
        // it to reload.
        SettingsActivity.settingsLayout.setBackgroundColor(Color.parseColor(COLOURS[index]));
        finish();
    }
}
