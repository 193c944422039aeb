/*
 * A single Robolectric test that finds the launcher activity through the package manager's launch
 * intent instead of naming its class, then walks that activity's list. Each of the eight entries
 * must show the expected label in order, and clicking it must start the expected screen. The last
 * four entries all open QuotesDescActivity and differ only in the "quotes" extra, which carries
 * the entry's own label.
 */
package com.sysano.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;


import com.sysano.quiz.QuizSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherListsEveryScreenAndOpensEach() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails here if the package has no launch intent or its class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView list = activity.findViewById(com.sysano.frenchbible.R.id.list);

        String[] entries = {"Quiz", "Songs", "Settings", "Reminder", "Love", "Faith", "Hope", "Peace"};
        Class<?>[] screens = {QuizSplashActivity.class, TamilSongsActivity.class, SettingsActivity.class,
                ReminderActivity.class, QuotesDescActivity.class, QuotesDescActivity.class,
                QuotesDescActivity.class, QuotesDescActivity.class};
        assertEquals(entries.length, list.getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], list.getItemAtPosition(i));
            list.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Indexes 4 to 7 are Love, Faith, Hope and Peace, the entries that pass their label
            // on.
            if (i >= 4) {
                assertEquals(entries[i], started.getStringExtra("quotes"));
            }
        }
    }
}
