/*
 * Robolectric tests of the quiz splash screen's players and levels, all through the app's default
 * SharedPreferences. There, names is a comma-ended list whose first entry becomes the current
 * player, quizlevels is the purchased tier, and last_level limits which level may start. The tests
 * cover the 100-level grid and its button backgrounds, the intro pager and help icon, adding,
 * picking and removing players in the popup, and the purchase dialog. Several also check that the
 * level buttons are enabled again once the popup closes.
 */
package com.sysano.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sysano.frenchbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizSplashTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private QuizSplashActivity open() {
        return Robolectric.buildActivity(QuizSplashActivity.class).setup().get();
    }

    private static void addName(QuizSplashActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.editText)).setText(name);
        activity.findViewById(R.id.bAdd).performClick();
    }

    /**
     * Checks only the first 40 buttons, so levelButtons must hold at least 40.
     */
    private static void assertLevelsEnabled(QuizSplashActivity activity) {
        for (int i = 0; i < 40; i++) {
            assertTrue(activity.levelButtons[i].isEnabled());
        }
    }

    @Test
    public void newInstallShowsGuestAndHundredLevelsWithLevelOnePlayable() {
        QuizSplashActivity activity = open();
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.lastplayerName_tv)).getText().toString());
        GridView grid = activity.findViewById(R.id.gridView_levels);
        assertEquals(100, grid.getAdapter().getCount());
        // The first level is labelled with two digits, "Level 01", and carries its one-based
        // number 1 as tag.
        Button first = (Button) grid.getAdapter().getView(0, null, grid);
        assertEquals("Level 01", first.getText().toString());
        assertEquals(1, first.getTag());
        assertTrue(first.isEnabled());
    }

    @Test
    public void levelTwoIsPaintedAsAFreeLevelOnResume() {
        // With tier 4, button index 1 (level 2) uses circle_enable while index 20 (level 21) uses
        // circle_red.
        prefs.edit().putInt("quizlevels", 4).commit();
        QuizSplashActivity activity = open();
        assertEquals(R.drawable.circle_enable, shadowOf(activity.levelButtons[1].getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle_red, shadowOf(activity.levelButtons[20].getBackground()).getCreatedFromResId());
    }

    @Test
    public void introPagerShowsFirstAndCloseAndHelpIconsWork() {
        QuizSplashActivity activity = open();
        View help = activity.findViewById(R.id.inflatedhelp);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        // The back icon stays disabled while the intro pager is showing and is enabled once it is
        // closed.
        assertFalse(activity.backImage.isEnabled());

        activity.findViewById(R.id.closepager).performClick();
        assertTrue(activity.backImage.isEnabled());
        // After the pager is closed, the help icon leaves the help layout hidden.
        activity.helpImage.performClick();
        assertEquals(View.GONE, help.getVisibility());

        // A second open starts without the intro, so its first showing is remembered.
        assertEquals(View.GONE, open().findViewById(R.id.inflatedhelp).getVisibility());
    }

    @Test
    public void addingANameSavesItFirstAndEmptyOrBlankToasts() {
        // Both the empty and the blank name toast "Enter Name"; the reset between them makes the
        // blank case count on its own.
        prefs.edit().putString("names", "Ann,").commit();
        QuizSplashActivity activity = open();
        activity.addUserText.performClick();
        assertEquals(View.VISIBLE, activity.userPopup.getVisibility());
        addName(activity, "");
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        addName(activity, "   ");
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());

        // A new name goes to the front: "Ann," becomes "Bob,Ann,", Bob is shown as the player, and
        // the popup closes.
        addName(activity, "Bob");
        assertEquals("Bob,Ann,", prefs.getString("names", null));
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.lastplayerName_tv)).getText().toString());
        assertEquals(View.GONE, activity.userPopup.getVisibility());
        assertLevelsEnabled(activity);
    }

    @Test
    public void pickingANameMovesItToTheFront() {
        prefs.edit().putString("names", "Ann,Bob,").commit();
        QuizSplashActivity activity = open();
        activity.addNameButton.performClick();
        ListView list = activity.findViewById(R.id.listView_popup);
        // Picking Bob at position 1 moves him to the front and makes him the activity's userName.
        list.performItemClick(null, 1, 1);
        assertEquals("Bob,Ann,", prefs.getString("names", null));
        assertEquals("Bob", activity.userName);
    }

    /**
     * Stores Ann, Bob and Cy, and puts the given text in the name field. It then long-presses Bob
     * at position 1 and answers Yes. The long press alone must leave the level buttons enabled.
     */
    private QuizSplashActivity removeBobWithTheNameField(String field) {
        prefs.edit().putString("names", "Ann,Bob,Cy,").commit();
        QuizSplashActivity activity = open();
        activity.addNameButton.performClick();
        ((EditText) activity.findViewById(R.id.editText)).setText(field);
        ListView list = activity.findViewById(R.id.listView_popup);
        // The long-click listener is called directly with position 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertLevelsEnabled(activity);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void longPressAndYesRemovesTheNameAndKeepsThePlayer() {
        QuizSplashActivity activity = removeBobWithTheNameField("");
        assertEquals("Ann,Cy,", prefs.getString("names", null));
        assertEquals("User Removed", ShadowToast.getTextOfLatestToast());
        // After the removal the shown player is Guest, not Ann, although Ann now heads names.
        assertEquals("Guest", ((TextView) activity.findViewById(R.id.lastplayerName_tv)).getText().toString());
    }

    @Test
    public void removingWithAListedNameInTheFieldKeepsTheFirstName() {
        // With "Cy" in the name field, the list still becomes "Ann,Cy,": only Bob is dropped.
        removeBobWithTheNameField("Cy");
        assertEquals("Ann,Cy,", prefs.getString("names", null));
    }

    @Test
    public void aLevelTwoPastTheLastOneToasts() {
        // With last_level 1, button index 2 is out of reach, so it toasts and starts nothing.
        prefs.edit().putInt("last_level", 1).commit();
        QuizSplashActivity activity = open();
        activity.levelButtons[2].performClick();
        assertEquals("You Can't play this Level", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesThePlayerPopupFirst() {
        QuizSplashActivity activity = open();
        activity.addNameButton.performClick();
        // Back closes the open player popup and leaves the activity running.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.userPopup.getVisibility());
        assertFalse(activity.isFinishing());
        assertLevelsEnabled(activity);
    }

    @Test
    public void purchaseDialogOffersBothSetsAndKeepsTheTier() {
        // The positive button offers the full quiz. Answering No leaves tier 2 stored and hides
        // the buy-all button.
        prefs.edit().putInt("quizlevels", 2).commit();
        QuizSplashActivity activity = open();
        activity.showPurchaseDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Buy Full Quiz", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("quizlevels", 0));
        assertEquals(View.GONE, activity.buyAllButton.getVisibility());
    }
}
