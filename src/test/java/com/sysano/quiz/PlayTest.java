/*
 * Robolectric tests of a quiz run from the splash screen. A level button starts QuestionActivity
 * with the player's name, and answers are driven through the QuizSession held by BibleApplication.
 * Results land in default SharedPreferences under keys such as last_level, last_level1 and
 * GuestScore. Later tests commit such keys first to check the resume prompt, the empty-name check,
 * and the statistics list built from the comma-ended names string.
 */
package com.sysano.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sysano.frenchbible.BibleApplication;
import com.sysano.frenchbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private QuizSplashActivity open() {
        return Robolectric.buildActivity(QuizSplashActivity.class).setup().get();
    }

    /**
     * Asserts and returns the next started intent; with nothing started, getComponent is called on
     * null and the test fails.
     */
    private static Intent startedQuiz(QuizSplashActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void playingLevelOneRecordsTheResultAndUnlocksLevelTwo() {
        QuizSplashActivity splash = open();
        splash.levelButtons[0].performClick();
        Intent intent = startedQuiz(splash);
        // With no name stored, the player is Guest.
        assertEquals("Guest", intent.getStringExtra("name"));

        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        QuizSession session = ((BibleApplication) RuntimeEnvironment.getApplication()).getQuizSession();
        assertEquals(15, session.getRounds());
        LinearLayout choices = quiz.findViewById(R.id.choicesLayout);
        for (int round = 0; round < 15; round++) {
            assertEquals("Level 1 - Question " + (round + 1) + "/15",
                    ((TextView) quiz.findViewById(R.id.progressTV)).getText().toString());
            // The right choice on even rounds, a wrong one on odd rounds: 8 right.
            int choice = 0;
            // Stops at the first choice whose rightness matches the round's parity, so each
            // question needs at least one right and one wrong choice.
            while (session.getQuestion().isRight(choice) != (round % 2 == 0)) {
                choice++;
            }
            choices.getChildAt(choice).performClick();
        }
        // After the fifteenth answer the quiz activity finishes on its own.
        assertTrue(quiz.isFinishing());
        // Playing level 1 stores 1 as last_level, the 8 right answers as last_level1, and "Level
        // 1: 8/15" under the player's name plus Score.
        assertEquals(1, prefs.getInt("last_level", 0));
        assertEquals(8, prefs.getInt("last_level1", -1));
        assertEquals("Level 1: 8/15", prefs.getString("GuestScore", null));

        splash = open();
        // Level 2 now starts, but level 3 is more than one past the last played level and is
        // refused with a toast.
        splash.levelButtons[1].performClick();
        startedQuiz(splash);
        splash.levelButtons[2].performClick();
        assertEquals("You Can't play this Level", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterVisitOffersToResumeAfterTheLastLevel() {
        // With qnLastLevel 4 stored, opening the splash shows the resume prompt; Yes starts the
        // quiz and sets the static selectedLevel to 4.
        prefs.edit().putInt("qnLastLevel", 4).putInt("last_level", 3).commit();
        QuizSplashActivity splash = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to proceed to the last played level?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        startedQuiz(splash);
        assertEquals(4, QuizSplashActivity.selectedLevel);
    }

    @Test
    public void anEmptyPlayerNameAsksForOne() {
        // A stored empty name, rather than no name, blocks play and reopens the name popup.
        prefs.edit().putString("last_name", "").commit();
        QuizSplashActivity splash = open();
        splash.levelButtons[0].performClick();
        assertEquals("Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.userPopup.getVisibility());
    }

    @Test
    public void statisticsListEachPlayerWithTheirResult() {
        // Only Ann has a Score key, so Bob is listed as not played yet. The trailing comma in
        // names adds no empty row, as the count of 2 shows.
        prefs.edit().putString("names", "Ann,Bob,").putString("AnnScore", "Level 1: 9/15").commit();
        QuizSplashActivity splash = open();
        splash.scoreText.performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Statistics.class.getName(), intent.getComponent().getClassName());

        ListView list = Robolectric.buildActivity(Statistics.class, intent).setup().get().findViewById(R.id.list);
        assertEquals(Arrays.asList("Ann - Level 1: 9/15", "Bob - Not played yet"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1)));
        assertEquals(2, list.getCount());
    }
}
