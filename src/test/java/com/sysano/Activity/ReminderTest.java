/*
 * Robolectric tests of the reminder screen's discard action. Each test builds the activity, fills
 * the title and description fields, taps discard, and then checks two things: whether a
 * confirmation dialog appears, and whether the add-reminder panel ends hidden or visible. The
 * prompt appears only when both fields hold text; an empty field hides the panel at once.
 */
package com.sysano.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sysano.frenchbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private ReminderActivity open(String title, String description) {
        ReminderActivity activity = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The panel must start visible, so a later GONE can only come from the discard tap.
        assertEquals(View.VISIBLE, activity.addReminderLayout.getVisibility());
        activity.titleEditText.setText(title);
        activity.descriptionEditText.setText(description);
        activity.findViewById(R.id.discardTV).performClick();
        return activity;
    }

    /**
     * Static so each call builds its own test instance for open(). It returns the panel's
     * visibility after the given DialogInterface button is pressed.
     */
    private static int discardAnswering(int button) {
        ReminderActivity activity = new ReminderTest().open("Pray", "Before the meeting");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you Sure want to discard!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Runs work queued on the main looper by the button click, so the visibility read below
        // sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.addReminderLayout.getVisibility();
    }

    @Test
    public void filledDraftAsksFirstAndYesHidesThePanel() {
        assertEquals(View.GONE, discardAnswering(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void filledDraftAsksFirstAndNoKeepsThePanel() {
        assertEquals(View.VISIBLE, discardAnswering(DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void draftWithAnEmptyFieldHidesAtOnce() {
        ReminderActivity activity = open("Pray", "");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.addReminderLayout.getVisibility());
    }
}
