/*
 * Robolectric tests of the settings screen, which share the app's default SharedPreferences with
 * the activity. Tests commit keys such as fontSize, BG_CLR and BG_CLR_CODE before opening it, tap
 * views, and check both the shown values and what was written back. Font and background choices go
 * through FontStyle and Bg_Color_Popup. The tests take the started intent, build that activity
 * from it, and check the effect on the still-open settings screen through its static font view and
 * its background colour.
 */
package com.sysano.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sysano.Bg_Color_Popup.Bg_Color_Popup;
import com.sysano.FontStyle.FontStyle;
import com.sysano.frenchbible.BibleApplication;
import com.sysano.frenchbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bible.library.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same store the activities read, so a commit before open() sets their starting state.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Assumes the background is a ColorDrawable; any other drawable throws ClassCastException
     * here.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsSavedSizeAndStepsItWithinTenToThirty() {
        // From a saved 29, the first increase tap gives 30 and the second leaves it at 30, so 30
        // is the upper bound.
        prefs.edit().putInt("fontSize", 29).commit();
        SettingsActivity activity = open();
        TextView size = activity.findViewById(R.id.fsizeTv);
        assertEquals("29", size.getText().toString());
        // The ad container's first child must be an AdView, so the screen adds a banner as it is
        // created.
        assertTrue(((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.increaseLayout).performClick();
        activity.findViewById(R.id.increaseLayout).performClick();
        assertEquals("30", size.getText().toString());
        assertEquals(30, prefs.getInt("fontSize", 0));

        // The stored size is changed under the open activity while it still shows 30. Two decrease
        // taps ending at 10 rather than 28 show that the step starts from the saved 11, goes to
        // 10, and stops at 10.
        prefs.edit().putInt("fontSize", 11).commit();
        activity.findViewById(R.id.decreaseLayout).performClick();
        activity.findViewById(R.id.decreaseLayout).performClick();
        assertEquals("10", size.getText().toString());
        assertEquals(10, prefs.getInt("fontSize", 0));
        // The new size is also copied into the static AppUtils.fontSize.
        assertEquals(10, AppUtils.fontSize);
    }

    @Test
    public void resetRestoresSizeAndColour() {
        prefs.edit().putInt("fontSize", 22).putInt("BG_CLR", 3).putString("BG_CLR_CODE", "#993366").commit();
        SettingsActivity activity = open();
        // Reset gives size 16, BG_CLR 0 and a #666699 background, replacing the seeded 22, 3 and
        // #993366.
        activity.findViewById(R.id.refreshTV).performClick();
        assertEquals("16", ((TextView) activity.findViewById(R.id.fsizeTv)).getText().toString());
        assertEquals(16, prefs.getInt("fontSize", 0));
        assertEquals(0, prefs.getInt("BG_CLR", -1));
        assertEquals(Color.parseColor("#666699"), background(activity.findViewById(R.id.settingFullLayout)));
    }

    @Test
    public void textColourRowsAreUpcoming() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.whiteClrLayout).performClick();
        assertEquals("Upcoming Feature", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the second assertion cannot pass on the first row's
        // toast.
        ShadowToast.reset();
        activity.findViewById(R.id.blkClrLayout).performClick();
        assertEquals("Upcoming Feature", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontNameOpensFontStyleWhoseChoiceIsKept() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.fontTV).performClick();
        // Runs any work the click queued, so the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FontStyle.class.getName(), intent.getComponent().getClassName());

        FontStyle fontStyle = Robolectric.buildActivity(FontStyle.class, intent).setup().get();
        fontStyle.findViewById(R.id.centuryGothicTV).performClick();
        assertTrue(fontStyle.isFinishing());
        // FontStyle writes to the static SettingsActivity.fontTextView, so its choice shows on the
        // settings screen it returns to.
        assertEquals("Century Gothic", SettingsActivity.fontTextView.getText().toString());
        assertEquals(AppUtils.centuryGothicTypeface, SettingsActivity.fontTextView.getTypeface());

        // Zeroing AppUtils.fontStyle and rerunning the application's onCreate shows that the
        // choice was saved and is reloaded at start-up as style 1.
        AppUtils.fontStyle = 0;
        ((BibleApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(1, AppUtils.fontStyle);
    }

    @Test
    public void colourRowOpensPopupWhoseChoiceIsSavedAndPainted() {
        SettingsActivity activity = open();
        activity.findViewById(R.id.bgPopupImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Bg_Color_Popup.class.getName(), intent.getComponent().getClassName());

        Bg_Color_Popup popup = Robolectric.buildActivity(Bg_Color_Popup.class, intent).setup().get();
        LinearLayout colours = popup.findViewById(R.id.colorLayout);
        // The third swatch, index 2. Its text must become BG_CLR_CODE and its index BG_CLR.
        TextView third = (TextView) colours.getChildAt(2);
        third.performClick();
        assertEquals(2, prefs.getInt("BG_CLR", -1));
        assertEquals(third.getText().toString(), prefs.getString("BG_CLR_CODE", null));
        // The settings screen is repainted with the swatch's own colour while the popup is still
        // on top.
        assertEquals(background(third), background(activity.findViewById(R.id.settingFullLayout)));
    }
}
