/*
 * Runs the quiz start screen: it builds a grid of 100 level entries, keeps a list of player names,
 * and starts a quiz session for the chosen level and player. Lasting state lives in default
 * SharedPreferences, with "names" holding the comma-terminated player list, "last_name" the
 * current player, "last_level" the progress and "quizlevels" the purchased sets; the round count
 * comes from the separate "SETTINGS" file. onCreate and onResume both rebuild the level buttons
 * from these values, and onResume inflates the layout again, so view fields are looked up anew
 * there. Opening the player or help popup disables the toolbar and level controls, and that
 * popup's own buttons enable them again. Starting a level goes through startLevel and then
 * startQuiz, which loads questions, stores a QuizSession on the application and opens
 * QuestionActivity.
 */
package com.sysano.quiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysano.frenchbible.BibleApplication;
import com.sysano.frenchbible.R;

import app.shared.config.AppGlobals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class QuizSplashActivity extends AppCompatActivity {

    ImageView backImage, dashboardImage,helpImage,scoreboardImage,purchaseImage;
    TextView addUserText,scoreText;
    TextView titleText,lastPlayerNameText;
    public View userPopup,purchasePopup;View deletePopup;

    private Animation popupOpenAnim;
    /**
     * Package-private rather than private because UserRemoveListener and RemoveConfirmListener
     * play this animation when they close the player popup; both animations are loaded in onCreate
     * and loaded again in onResume.
     */
    Animation popupCloseAnim;

    LevelGridAdapter levelAdapter= null;
    /**
     * Parallel lists filled by showUserPopup: entry i of userNames is a stored player name and
     * entry i of userDisplayNames is the preference value under that name plus "Name", which is
     * null when no such key exists. RemoveConfirmListener edits userNames in place and then
     * replaces it with a fresh loadNames result.
     */
    ArrayList<String> userNames,userDisplayNames;
    UserNameAdapter userAdapter;
    GridView levelGrid;
    ImageView addNameButton;
    /**
     * Sized 101 but filled for indices 0 to 99 only, where index i holds level i + 1 as its tag.
     * The popup code touches indices 0 to 39, so the build loops must keep creating at least 40
     * buttons.
     */
    Button[] levelButtons;
    String[] levelLabels;
    String lastSelectedName,userName;
    /**
     * Shared AppGlobals instance; loadAds uses it to place a banner into the ad container.
     */
    AppGlobals adLoader = AppGlobals.getInstance();
    RelativeLayout rootLayout;View helpPopup;
    LinearLayout adLayout;
    ListView userListView;
    Button buySetButton,buyAllButton;
    LinearLayout purchaseLayout,addUserLayout;

    /**
     * Static, so its value outlives this activity instance; it is set from the tapped button's
     * tag, or by resumeLevel, before startLevel runs.
     */
    public static int selectedLevel;
    /**
     * Copy of the "last_level" preference, read in onCreate and onResume; a level n is playable
     * from the grid buttons when n <= lastLevel + 1.
     */
    public static int lastLevel;
    ProgressDialog progressDialog;

    /**
     * Copy of the "quizlevels" preference. onResume's unlocking loop reads it before onResume
     * reloads it near the end, so the loop sees the value from the previous read, which on the
     * first resume is the one onCreate just stored.
     */
    public static int quizLevels;

    /**
     * Shared by all 100 level buttons; the tag set in the build loop is the level number. Example
     * with lastLevel 3: tapping level 4 starts it, tapping level 5 shows the toast. The empty
     * catch hides a tag that isn't a number and anything thrown while starting the level.
     */
    View.OnClickListener levelClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {

                selectedLevel = Integer.parseInt(v.getTag()
                        .toString());

                int nextLevel = lastLevel + 1;
                if (nextLevel >= selectedLevel) {
                    startLevel(selectedLevel, userName);
                } else {
                    Toast
                            .makeText(getApplicationContext(),
                                    "You Can't play this Level", Toast.LENGTH_LONG)
                            .show();
                }

            } catch (Exception e) {
            }
        }
    };

    /**
     * Shows the help pager only while the counter "AdimagedetailCount", raised by one per call, is
     * at most 2; the new count is saved on every call, including calls that show nothing. Because
     * onCreate and onResume each call this, a first launch uses both showings (1 in onCreate, 2 in
     * onResume) and later launches skip the pager.
     */
    private void setupAdPager() {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int showCount = sharedPreferences.getInt("AdimagedetailCount", 0);
        showCount = showCount + 1;

        if (showCount <= 2) {
            try {
                // Every toolbar control and the grid are disabled so the pager is the only input;
                // the close icon set up below enables them again.
                helpPopup.setVisibility(View.VISIBLE);
                backImage.setEnabled(false);
                dashboardImage.setEnabled(false);
                addNameButton.setEnabled(false);
                levelGrid.setEnabled(false);
                purchaseImage.setEnabled(false);
                helpImage.setEnabled(false);
                scoreboardImage.setEnabled(false);


                // Four pages, all using the same drawable; the array length decides how many pages
                // and indicator dots appear.
                int[] imageIds = new int[] { R.drawable.ic_add_alert_white_24dp,
                        R.drawable.ic_add_alert_white_24dp,
                        R.drawable.ic_add_alert_white_24dp,
                        R.drawable.ic_add_alert_white_24dp, };
                ViewPager mPager = findViewById(R.id.pager);
                ImageView imageView = findViewById(R.id.closepager);
                mPager.setAdapter(new ImagePagerAdapter(this, imageIds));
                mPager.setCurrentItem(0);

                // The close icon only enables the controls again, and only while the help panel is
                // visible; hiding the panel is done by hideAdPager from the help icon, which this
                // click makes usable again.
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (helpPopup.getVisibility() == View.VISIBLE) {
                            backImage.setEnabled(true);
                            dashboardImage.setEnabled(true);
                            addNameButton.setEnabled(true);
                            levelGrid.setEnabled(true);
                            scoreboardImage.setEnabled(true);
                            helpImage.setEnabled(true);
                            purchaseImage.setEnabled(true);

                        }
                    }
                });
                // A pager or indicator missing from the layout throws here or above, and the empty
                // catch then skips the rest of the setup, while the count is still saved.
                CirclePageIndicator mIndicator = findViewById(R.id.indicator);
                mIndicator.setViewPager(mPager);

            } catch (Exception e) {

            }
        }
        // Written outside the if so the count keeps climbing; commit writes synchronously, so the
        // next call in the same launch already sees the new value.
        editor.putInt("AdimagedetailCount", showCount);
        editor.commit();
    }

    /**
     * Called from the help icon. Turns the toolbar controls back on and sets the pager and the help
     * panel to GONE.
     * The indicator is still attached so it stays in step with the hidden pager.
     */
    private void hideAdPager() {
        backImage.setEnabled(true);
        dashboardImage.setEnabled(true);
        addNameButton.setEnabled(true);
        levelGrid.setEnabled(true);
        purchaseImage.setEnabled(true);
        helpImage.setEnabled(true);
        scoreboardImage.setEnabled(true);


        ViewPager mPager = findViewById(R.id.pager);
        ImageView imageView = findViewById(R.id.closepager);

        mPager.setVisibility(View.GONE);
        helpPopup.setVisibility(View.GONE);

        // The close icon gets the same enabling listener as in setupAdPager, so it still works
        // when the pager was never shown in this launch.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (helpPopup.getVisibility() == View.VISIBLE) {
                    backImage.setEnabled(true);
                    dashboardImage.setEnabled(true);
                    addNameButton.setEnabled(true);
                    levelGrid.setEnabled(true);
                    scoreboardImage.setEnabled(true);
                    helpImage.setEnabled(true);
                    purchaseImage.setEnabled(true);

                }
            }
        });
        CirclePageIndicator mIndicator = findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
    }

    /**
     * Bound to the purchase icon only in onResume; onCreate gives the icon no listener.
     */
    private void onPurchaseClick() {
        showPurchaseDialog();
    }


    /**
     * Opens the player popup and binds all its handlers again on each call; setOnClickListener
     * replaces any earlier listener, so repeated opens don't stack handlers. The name list is
     * reloaded from preferences each time, so changes saved while the popup was closed show up.
     */
    private void showUserPopup() {
        SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(QuizSplashActivity.this);
        AppGlobals.currentLevel = userPrefs.getInt("last_level", 0);

        userPopup.setVisibility(View.VISIBLE);
        userPopup.startAnimation(popupOpenAnim);

        // Only the first 40 level buttons are toggled, matching every other popup handler; buttons
        // for levels 41 to 100 keep their state.
        for (int i = 0; i < 40; i++) {
            levelButtons[i].setEnabled(false);
        }
        backImage.setEnabled(false);
        dashboardImage.setEnabled(false);
        addNameButton.setEnabled(false);
        levelGrid.setEnabled(false);
        purchaseImage.setEnabled(false);
        helpImage.setEnabled(false);
        scoreboardImage.setEnabled(false);


        final EditText nameInput = findViewById(R.id.editText);
        final TextView addButton = findViewById(R.id.bAdd);
        userListView = findViewById(R.id.listView_popup);
        TextView cancelButton = findViewById(R.id.cancel_btn);
        Button closeButton = findViewById(R.id.close_btn);
        userNames = loadNames();
        userDisplayNames = new ArrayList<String>();
        lastSelectedName = null;
        SharedPreferences userNamePrefs = PreferenceManager.getDefaultSharedPreferences(QuizSplashActivity.this);
        // Each display name is read under the key name + "Name", e.g. "AnnName" for Ann; a missing
        // key adds null, which keeps both lists the same length for UserNameAdapter.
        for (int i = 0; i < userNames.size(); i++) {
            lastSelectedName = userNamePrefs.getString(userNames.get(i) + "Name", null);
            userDisplayNames.add(lastSelectedName);
        }
        ArrayList<String> storedNames = loadNames();
        // String.split returns [""] for a stored empty string, so an emptied "names" value hides
        // the list; an absent key yields [Guest] and keeps it visible.
        if (storedNames.contains("") || storedNames.contains(null)) {
            userListView.setVisibility(View.INVISIBLE);
        } else {
            userListView.setVisibility(View.VISIBLE);
        }


        userAdapter = new UserNameAdapter(QuizSplashActivity.this, userNames, userDisplayNames);
        userListView.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads names from preferences instead of using userNames, so a list already
                // changed by a removal is the base for the insert.
                ArrayList<String> nameList = loadNames();
                String enteredName = nameInput.getText().toString();
                nameInput.setText("");
                // An entry of only spaces passes the length check but fails the trim check, so
                // both branches show the same toast and the current player stays.
                if (enteredName.length() != 0) {
                    if (null != enteredName && !enteredName.trim().equalsIgnoreCase("")) {
                        userName = enteredName;

                        // A new name goes to the front and becomes "last_name"; a name already in
                        // the list keeps its position and "last_name" is not rewritten, though
                        // userName still switches to it for this session.
                        if (!nameList.contains(userName)) {
                            nameList.add(0, userName);
                            SharedPreferences userPrefs =
                                    PreferenceManager
                                            .getDefaultSharedPreferences(QuizSplashActivity.this);
                            SharedPreferences.Editor defaultEditor = userPrefs.edit();
                            defaultEditor.putString("last_name", userName);
                            defaultEditor.commit();
                        }
                        // Saved even when the list did not change, which rewrites the same
                        // comma-terminated string.
                        saveNameList("names", "", nameList);
                        nameInput.setText("");
                        userPopup.setVisibility(View.GONE);
                        userPopup.startAnimation(popupCloseAnim);

                        for (int i = 0; i < 40; i++) {
                            levelButtons[i].setEnabled(true);
                        }
                        backImage.setEnabled(true);
                        dashboardImage.setEnabled(true);
                        addNameButton.setEnabled(true);
                        levelGrid.setEnabled(true);
                        purchaseImage.setEnabled(true);
                        scoreboardImage.setEnabled(true);
                        helpImage.setEnabled(true);

                        // The label shows the chosen player, and userName is what startQuiz
                        // receives when a level is tapped.
                        lastPlayerNameText.setText(userName);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);

                    } else {

                        Toast
                                .makeText(getApplicationContext(),
                                        "Enter Name", Toast.LENGTH_LONG)
                                .show();

                    }
                }else {

                    Toast
                            .makeText(getApplicationContext(),
                                    "Enter Name", Toast.LENGTH_LONG)
                            .show();

                }
            }
        });

        // Cancel and the close button below do the same work: clear the field, hide the popup,
        // enable the controls and hide the keyboard, leaving userName as it was.
        cancelButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        nameInput.setText("");
                        userPopup.setVisibility(View.GONE);
                        userPopup.startAnimation(popupCloseAnim);

                        for (int i = 0; i < 40; i++) {
                            levelButtons[i].setEnabled(true);
                        }
                        backImage.setEnabled(true);
                        dashboardImage.setEnabled(true);
                        addNameButton.setEnabled(true);
                        levelGrid.setEnabled(true);
                        purchaseImage.setEnabled(true);
                        scoreboardImage.setEnabled(true);
                        helpImage.setEnabled(true);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                    }
                });

        closeButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        nameInput.setText("");
                        userPopup.setVisibility(View.GONE);
                        userPopup.startAnimation(popupCloseAnim);

                        for (int i = 0; i < 40; i++) {
                            levelButtons[i].setEnabled(true);
                        }
                        backImage.setEnabled(true);
                        dashboardImage.setEnabled(true);
                        addNameButton.setEnabled(true);
                        levelGrid.setEnabled(true);
                        purchaseImage.setEnabled(true);
                        scoreboardImage.setEnabled(true);
                        helpImage.setEnabled(true);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                    }
                });
        // Moves the tapped name to the front so the list stays in most-recently-chosen order.
        // Example: stored [Ann, Bob, Cy], tap position 2, userName becomes Cy and "Cy,Ann,Bob," is
        // saved. The position indexes the freshly loaded list, which matches the adapter's order
        // as long as the stored names did not change while the popup was open. "last_name" is not
        // written here; startQuiz writes it when a quiz starts.
        userListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> a,
                                            View v, int position, long id) {
                        ArrayList<String> nameList = loadNames();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);

                        // The array element and nameList.get(position) below are the same entry,
                        // read twice.
                        String selectedItem = nameList.toArray(new String[nameList.size()])[position];
                        Log.d("Select String", selectedItem);
                        userName = selectedItem;
                        lastPlayerNameText.setText(userName);
                        String currName = nameList.get(position);
                        nameList.remove(position);
                        nameList.add(0, currName);
                        saveNameList("names", "", nameList);
                        userPopup.setVisibility(View.GONE);
                        userPopup.startAnimation(popupCloseAnim);

                        for (int i = 0; i < 40; i++) {
                            levelButtons[i].setEnabled(true);
                        }
                        backImage.setEnabled(true);
                        dashboardImage.setEnabled(true);
                        addNameButton.setEnabled(true);
                        levelGrid.setEnabled(true);
                        purchaseImage.setEnabled(true);
                        scoreboardImage.setEnabled(true);
                        helpImage.setEnabled(true);

                    }
                });

        // A long press hands off to UserRemoveListener, which asks for confirmation before the
        // name is removed.
        userListView
                .setOnItemLongClickListener(new UserRemoveListener(this, nameInput));
    }

    /**
     * Colors the root layout, and from Lollipop on the status bar, with "BG_CLR_CODE" or "#666699"
     * when unset. Color.parseColor throws IllegalArgumentException for a string it can't read, and
     * the outer catch then leaves both colors unchanged.
     */
    private void applyBackgroundColor() {
        try {
            final String DEFAULT_COLOR = "#666699";
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            String bgColorCode = sp.getString("BG_CLR_CODE", DEFAULT_COLOR);
            rootLayout.setBackgroundColor(Color.parseColor(bgColorCode));

            try {
                // For Lollipop & up, change status bar color
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(bgColorCode));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the "SETTINGS" file, not the default preferences used elsewhere in this class; 2
     * when unset.
     */
    private int getDifficulty() {
        SharedPreferences sp = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        int difficulty = sp.getInt("DIFFICULTY", 2);
        return difficulty;
    }

    /**
     * Number of questions per quiz, 15 when unset; startQuiz reads it again to set the session's
     * round count.
     */
    private int getNumRounds() {
        SharedPreferences sp = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        int numRounds = sp.getInt("NUM_ROUNDS", 15);
        return numRounds;
    }

    /**
     * Creates or opens the question database, takes numRounds questions and closes it before
     * returning. An IOException becomes an Error, which is not an Exception, so the catch in
     * startQuiz lets it pass; an SQLException is rethrown unchanged and is caught there.
     */
    private List<Question> loadQuestions() {
        getDifficulty();
        int numRounds = getNumRounds();
        QuestionDatabase questionDatabase = new QuestionDatabase(this);
        try {
            questionDatabase.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }

        try {
            questionDatabase.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        List<Question> questions = questionDatabase.getQuestionSet(numRounds);
        questionDatabase.close();
        return questions;
    }

    /**
     * A null or empty name stops here with a toast and opens the player popup so one can be
     * picked. Otherwise the question session is handed over through the application object, while
     * the intent carries only the player name and the full name list.
     */
    private void startQuiz(String userName) {

        if (userName == null || userName.length() == 0) {

            Toast
                    .makeText(getApplicationContext(),
                            "Enter Your Name", Toast.LENGTH_LONG)
                    .show();

            showUserPopup();
            return;
        }

        try {
            List<Question> questions = loadQuestions();
            QuizSession session = new QuizSession();
            session.setQuestions(questions);
            session.setNumRounds(getNumRounds());

            // The cast needs the running Application to be a BibleApplication; otherwise the
            // ClassCastException is caught below and no quiz starts.
            BibleApplication application = (BibleApplication) getApplication();
            application.setQuizSession(session);

            Intent questionIntent = new Intent(this, QuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", userName);

            ArrayList<String> nameList = loadNames();
            questionIntent.putExtra("all_names", nameList);

            questionIntent.putExtras(bundle);
            startActivityForResult(questionIntent, 1);

            // "last_name" is written only after the launch call, so an exception earlier in the
            // try leaves the stored current player unchanged.
            SharedPreferences userPrefs = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor defaultEditor = userPrefs.edit();
            defaultEditor.putString("last_name", userName);
            defaultEditor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the stored player list as "all_names"; the bundle added with it is empty.
     */
    private void openStatistics() {
        Intent statisticsIntent = new Intent(this, Statistics.class);
        ArrayList<String> nameList = loadNames();
        Bundle bundle = new Bundle();
        statisticsIntent.putExtra("all_names", nameList);
        statisticsIntent.putExtras(bundle);
        startActivity(statisticsIntent);
    }

    /**
     * The completion callback of MobileAds.initialize is empty, so the banner request is made
     * right away without waiting for it. onCreate and onResume both call this, so each resume
     * starts another banner load into the same container.
     */
    private void loadAds() {
        try {
            FrameLayout frameLayout = findViewById(R.id.ad_view_container);
            MobileAds.initialize(this,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
            adLoader.loadBannerAd(this, AppGlobals.bannerAdUnitId,
                    frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends each name and a comma to value, so [Ann, Cy] with an empty value is stored as
     * "Ann,Cy,"; loadNames relies on String.split dropping the trailing empty piece to read it
     * back. A null list stores value unchanged, a name containing a comma comes back as two names,
     * and write failures are ignored.
     */
    protected void saveNameList(String key, String value,
                                ArrayList<String> nameList) {

        SharedPreferences userPrefs =
                PreferenceManager
                        .getDefaultSharedPreferences(QuizSplashActivity.this);

        if (nameList != null) {
            try {
                for (int i = 0; i <= nameList.size(); ++i) {
                    value = value + nameList.get(i) + ",";
                }

            } catch (Exception e) {
            }
        }

        try {
            SharedPreferences.Editor rEditor = userPrefs.edit();
            rEditor.putString(key, value);
            rEditor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Raises AppGlobals.currentLevel to the requested level when that level is at least the stored
     * progress, then starts the quiz. Example: "last_level" 5 and level 7 give currentLevel 7;
     * level 3 leaves it at 5. The preference itself is not written here.
     */
    public void startLevel(int level, String playerName) {
        try {


            SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            AppGlobals.currentLevel = userPrefs.getInt("last_level", 0);

            if (level >= AppGlobals.currentLevel) {
                AppGlobals.currentLevel = level;
            }

            startQuiz(playerName);

        } catch (Exception e) {

        }
    }

    /**
     * Returns a new modifiable ArrayList because Arrays.asList is fixed-size and callers add and
     * remove entries. With no "names" key the result is [Guest], "Ann,Cy," gives [Ann, Cy], and ""
     * gives [""], which showUserPopup treats as an empty list.
     */
    protected ArrayList<String> loadNames() {
        SharedPreferences userPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        String names = userPrefs.getString("names", "Guest");
        List<String> nameList = Arrays.asList(names.split(","));
        ArrayList<String> nameArr = new ArrayList<String>();
        for (int i = 0; i < nameList.size(); ++i) {
            nameArr.add(i, nameList.get(i));
        }
        return nameArr;
    }

    /**
     * Closes the player popup or, failing that, the purchase popup; when neither of those nor help
     * is visible, the default back handling runs and the method returns early. Each of the three
     * popup cases then falls through to enable the first 40 level buttons and the toolbar.
     */
    @Override
    public void onBackPressed() {

        // Redraws the grid on every back press, before any branch is chosen.
        levelGrid.invalidateViews();
        if (userPopup.getVisibility() == View.VISIBLE) {

            userPopup.setVisibility(View.GONE);
            userPopup.startAnimation(popupCloseAnim);

        } else if (helpPopup.getVisibility() == View.VISIBLE) {
            // Help stays shown; only the controls below are re-enabled

        } else if (purchasePopup.getVisibility() == View.VISIBLE) {
            purchasePopup.setVisibility(View.GONE);
            purchasePopup.startAnimation(popupCloseAnim);

        } else {

            super.onBackPressed();
            return;
        }

        for (int i = 0; i < 40; i++) {
            levelButtons[i].setEnabled(true);
        }

        backImage.setEnabled(true);
        dashboardImage.setEnabled(true);
        addNameButton.setEnabled(true);
        levelGrid.setEnabled(true);
        scoreboardImage.setEnabled(true);
        helpImage.setEnabled(true);
        purchaseImage.setEnabled(true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        int nBtnCnt = 41;
        try {
            Bundle bundle = getIntent().getExtras();
            bundle.getString("name");
            Log.d("nBtnCnt", nBtnCnt + "-");
        } catch (Exception e) {
        }

        // Sets the level total to 100 for other code that reads AppGlobals; the build loop below
        // uses the literal 100 and does not read this value.
        AppGlobals.totalLevels = 100;


        levelGrid = findViewById(R.id.gridView_levels);

        lastPlayerNameText = findViewById(R.id.lastplayerName_tv);
        backImage = findViewById(R.id.quizhome_backimg);
        dashboardImage = findViewById(R.id.quizhome_dashboard);
        scoreboardImage = findViewById(R.id.scoreboard_img);
        scoreText = findViewById(R.id.scoreTV);
        addUserText = findViewById(R.id.adduserTV);
        addNameButton = findViewById(R.id.adname_btn);
        helpImage = findViewById(R.id.help);
        purchaseImage = findViewById(R.id.purchase_img);
        buyAllButton = findViewById(R.id.buy_all);
        purchaseLayout = findViewById(R.id.purchaselayout);
        addUserLayout = findViewById(R.id.adduser);
        buySetButton = findViewById(R.id.buy_setofLevel);
        deletePopup = findViewById(R.id.inflatedquizpopupdelete);

        rootLayout = findViewById(R.id.fulllayoutQuiz);
        RelativeLayout actionBarLayout = findViewById(R.id.actionbar_layoutQuiz);
        titleText = findViewById(R.id.ml_title1);


        // Color and banner setup come before the listeners; both methods catch their own
        // exceptions, so a failure there does not stop onCreate.
        applyBackgroundColor();
        loadAds();

        addUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserPopup();
            }
        });

        final TextView tvIcon = findViewById(R.id.title_icon);
        tvIcon.setText("H");
        tvIcon.setTypeface(AppGlobals.iconTypeface);
        tvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The help icon hides the help panel that setupAdPager shows near the end of this method.
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAdPager();
            }
        });

        addNameButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserPopup();
            }
        }));

        scoreText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStatistics();
            }
        }));





        // The animations and popups are assigned after the listeners above, which only read these
        // fields when clicked, so the order is safe for clicks that come after onCreate.
        popupOpenAnim = AnimationUtils.loadAnimation(this,
                R.anim.popup_open);
        popupCloseAnim = AnimationUtils.loadAnimation(this,
                R.anim.popup_close);
        userPopup = findViewById(R.id.inflatedquizpopup);
        purchasePopup = findViewById(R.id.inflatedquizpurchase1);

        helpPopup = findViewById(R.id.inflatedhelp);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dashboardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Everything below runs inside one try with an empty catch, so an exception in any step
        // silently skips every later step, including setupAdPager and the purchase check.
        try {
            SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(QuizSplashActivity.this);
            lastLevel = (userPrefs.getInt("last_level", 0));
            // Defaults to "Guest", so a first launch has a player name without opening the popup.
            userName = (userPrefs.getString("last_name", "Guest"));
            lastPlayerNameText.setText(userName);


            levelLabels = new String[101];
            ColorStateList colors1 = null;
            try {
                XmlResourceParser parser = getResources().getXml(
                        R.color.quiz_level_selector);
                colors1 = ColorStateList.createFromXml(getResources(), parser);
            } catch (Exception x) {
            }
            levelButtons = new Button[101];
            ArrayList<String> levelNameList = new ArrayList<String>();
            ArrayList<String> levelDescList = new ArrayList<String>();
            ArrayList<Integer> playedLevels = new ArrayList<Integer>();
            SharedPreferences rPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // One button per level, 100 levels
            for (int i = 0; i < 100; ++i) {

                levelButtons[i] = new Button(this);

                try {
                    // Per-level keys run from "last_level1" to "last_level100"; -1 marks a missing
                    // key, so only stored values reach playedLevels, in level order. The list
                    // holds the stored values, not the level numbers.
                    int mLevel = rPrefs.getInt("last_level" + (i + 1), -1);
                    if (mLevel != -1) {
                        playedLevels.add(mLevel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String _levelStr = "";

                // Zero-pads levels 1 to 9: level 7 gives "07", level 12 gives "12".
                if ((i + 1) > 9) {

                    _levelStr = (i + 1) + "";
                } else {
                    _levelStr = "0" + (i + 1) + "";
                }

                levelButtons[i].setText(_levelStr);
                levelButtons[i].setText(_levelStr);

                // IDs run 1000 to 1099 and tags 1 to 100; levelClickListener parses the tag back
                // into the level number.
                levelButtons[i].setId((1000 + i));
                levelButtons[i].setTag(i + 1);
                levelButtons[i].setTextSize(12);
                levelButtons[i].setTag((i + 1));
                // Base style: level 1 uses the selector, levels 2 to 20 circle_enable and levels
                // 21 to 100 circle_red; the unlocking step below may replace it.
                if (i == 0) {
                    levelButtons[i]
                            .setBackgroundResource(R.drawable.circle_level_selector);
                    levelButtons[i].setTextColor(colors1);
                } else if (i < 20) {
                    levelButtons[i].setBackgroundResource(R.drawable.circle_enable);
                    levelButtons[i].setTextColor(Color.parseColor("#000000"));
                } else {

                    levelButtons[i].setBackgroundResource(R.drawable.circle_red);
                    levelButtons[i].setTextColor(Color.parseColor("#000000"));
                }

                levelButtons[i].setOnClickListener(levelClickListener);

                String _levelStr1 = "";

                // The grid label is padded ("Level 07") while levelLabels is not ("Level 7").
                if ((i + 1) > 9) {
                    _levelStr1 = "Level " + (i + 1);
                    levelLabels[i] = "Level " + (i + 1);
                } else {
                    _levelStr1 = "Level 0" + (i + 1);
                    levelLabels[i] = "Level " + (i + 1);
                }

                // Levels 1 through lastLevel + 1 get the selector style; lastLevel 3 restyles
                // buttons 0 to 3, i.e. levels 1 to 4. This pass ignores quizLevels, unlike the one
                // in onResume.
                if (i < (lastLevel + 1)) {
                    levelButtons[i].setEnabled(true);
                    levelButtons[i].setTextColor(colors1);
                    levelButtons[i]
                            .setBackgroundResource(R.drawable.circle_level_selector);

                }


                levelButtons[i].setOnClickListener(levelClickListener);
                levelNameList.add(_levelStr1);
                levelDescList.add(_levelStr1);
            }
            // LevelGridAdapter receives the two label lists, which hold the same strings here, and
            // the played values; the grid shows these rather than the Button objects.
            levelAdapter = new LevelGridAdapter(this, levelNameList,
                    levelDescList, playedLevels);
            levelGrid.setAdapter(levelAdapter);

            // A blank name skips both the resume prompt and the qnLastLevel update.
            if (userName.length() != 0) {
                if (null != userName && !userName.trim().equalsIgnoreCase("")) {

                    SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    int qnLastLevel = sPrefs.getInt("qnLastLevel", 0);

                    // qnLastLevel is 0 only before its first write, so the prompt appears on each
                    // later onCreate that has a non-blank name. Yes starts level lastLevel + 1
                    // through resumeLevel.
                    if (qnLastLevel != 0) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(QuizSplashActivity.this);
                            builder.setMessage("Do you want to proceed to the last played level?");
                            builder.setCancelable(true);
                            builder.setPositiveButton(
                                    "Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            resumeLevel(lastLevel);
                                            dialog.cancel();

                                        }

                                    });
                            builder.setNegativeButton(
                                    "No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    SharedPreferences.Editor defaultEditor = sPrefs.edit();
                    // Stored as lastLevel + 1, which is at least 1 for any non-negative progress,
                    // so the next launch shows the prompt.
                    defaultEditor.putInt("qnLastLevel", lastLevel + 1);
                    defaultEditor.commit();
                }
            }


            // Ad Pager
            setupAdPager();

            SharedPreferences purchaseDetails = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Of the values tested here (999, 0 to 3 and 4), only 4 changes the screen, by hiding
            // the buy-set button; any other value leaves it as it is.
            quizLevels = purchaseDetails.getInt("quizlevels", 0);

            if (quizLevels == 999) {

            } else if (quizLevels == 0 || quizLevels == 1 || quizLevels == 2 || quizLevels == 3) {

            } else if (quizLevels == 4) {
                buySetButton.setVisibility(View.GONE);
            }

            // The purchase icon is hidden whatever quizLevels holds, so onPurchaseClick is
            // reachable only if other code shows the icon again.
            purchaseImage.setVisibility(View.GONE);

        } catch (Exception e) {

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {

        // Calling setContentView again, before super.onResume, replaces the whole view tree built
        // in onCreate; every view used afterwards has to be looked up again and its listeners
        // attached again, since the old views are no longer on screen.
        this.setContentView(R.layout.welcome);
        super.onResume();

        int nBtnCnt = 41;
        try {
            Bundle bundle = getIntent().getExtras();
            bundle.getString("name");
            Log.d("nBtnCnt", nBtnCnt + "-");
        } catch (Exception e) {
        }

        AppGlobals.totalLevels = 100;

        levelGrid = findViewById(R.id.gridView_levels);

        lastPlayerNameText = findViewById(R.id.lastplayerName_tv);
        backImage = findViewById(R.id.quizhome_backimg);
        dashboardImage = findViewById(R.id.quizhome_dashboard);
        scoreboardImage = findViewById(R.id.scoreboard_img);
        popupOpenAnim = AnimationUtils.loadAnimation(this,
                R.anim.popup_open);
        popupCloseAnim = AnimationUtils.loadAnimation(this,
                R.anim.popup_close);
        userPopup = findViewById(R.id.inflatedquizpopup);
        helpPopup = findViewById(R.id.inflatedhelp);
        purchasePopup = findViewById(R.id.inflatedquizpurchase1);
        helpImage = findViewById(R.id.help);

        purchaseImage = findViewById(R.id.purchase_img);
        buyAllButton = findViewById(R.id.buy_all);
        buySetButton = findViewById(R.id.buy_setofLevel);
        addUserText = findViewById(R.id.adduserTV);
        scoreText = findViewById(R.id.scoreTV);
        rootLayout = findViewById(R.id.fulllayoutQuiz);

        applyBackgroundColor();
        loadAds();

        // Unlike onCreate, onResume binds the purchase icon to the purchase dialog.
        purchaseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPurchaseClick();
            }
        });

        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAdPager();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        dashboardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addNameButton = findViewById(R.id.adname_btn);
        addNameButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserPopup();
            }
        }));

        addUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserPopup();
            }
        });

        // As in onCreate, one empty catch covers all the remaining setup, so a failure in any step
        // skips the rest.
        try {
            SharedPreferences userPrefs = PreferenceManager.getDefaultSharedPreferences(QuizSplashActivity.this);
            lastLevel = (userPrefs.getInt("last_level", 0));
            userName = (userPrefs.getString("last_name", "Guest"));
            lastPlayerNameText.setText(userName);

            ColorStateList colors1 = null;

            try {
                adLayout = findViewById(R.id.linear_ad);


            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                XmlResourceParser parser = getResources().getXml(
                        R.color.quiz_level_selector);
                colors1 = ColorStateList.createFromXml(getResources(), parser);
            } catch (Exception x) {
            }
            // Rebuilt from scratch on each resume, so a changed "last_level" shows up after
            // returning from another screen.
            levelButtons = new Button[101];
            ArrayList<String> levelNameList = new ArrayList<String>();
            ArrayList<String> levelDescList = new ArrayList<String>();
            ArrayList<Integer> playedLevels = new ArrayList<Integer>();
            SharedPreferences rPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // One button per level, 100 levels
            for (int i = 0; i < 100; ++i) {

                levelButtons[i] = new Button(this);

                try {
                    int mLevel = rPrefs.getInt("last_level" + (i + 1), -1);
                    if (mLevel != -1) {
                        playedLevels.add(mLevel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String _levelStr = "";

                if ((i + 1) > 9) {

                    _levelStr = (i + 1) + "";
                } else {
                    _levelStr = "0" + (i + 1) + "";
                }

                levelButtons[i].setText(_levelStr);
                levelButtons[i].setText(_levelStr);

                levelButtons[i].setId((1000 + i));
                levelButtons[i].setTag(i + 1);
                levelButtons[i].setTextSize(12);
                levelButtons[i].setTag((i + 1));
                if (i == 0) {
                    levelButtons[i]
                            .setBackgroundResource(R.drawable.circle_level_selector);
                    levelButtons[i].setTextColor(colors1);
                } else if (i < 20) {
                    levelButtons[i].setBackgroundResource(R.drawable.circle_enable);
                    levelButtons[i].setTextColor(Color.parseColor("#000000"));
                } else {

                    levelButtons[i].setBackgroundResource(R.drawable.circle_red);
                    levelButtons[i].setTextColor(Color.parseColor("#000000"));
                }

                levelButtons[i].setOnClickListener(levelClickListener);

                String _levelStr1 = "";

                if ((i + 1) > 9) {
                    _levelStr1 = "Level " + (i + 1) + "";
                } else {
                    _levelStr1 = "Level 0" + (i + 1) + "";
                }

                // Which levels are unlocked depends on the purchased level sets
                if (quizLevels == 999) {
                    if (i < (lastLevel + 1)) {
                        levelButtons[i].setEnabled(true);
                        levelButtons[i].setTextColor(colors1);
                        levelButtons[i]
                                .setBackgroundResource(R.drawable.circle_level_selector);

                    }
                } else if (quizLevels == 0) {
                    if (lastLevel < 20) {
                        levelButtons[i].setEnabled(true);
                        levelButtons[i].setTextColor(colors1);

                        levelButtons[i]
                                .setBackgroundResource(R.drawable.circle_level_selector);
                    }
                } else if (quizLevels == 1) {
                    if (lastLevel < 40) {
                        levelButtons[i].setEnabled(true);
                        levelButtons[i].setTextColor(colors1);
                        levelButtons[i]
                                .setBackgroundResource(R.drawable.circle_level_selector);

                    }
                } else if (quizLevels == 2) {
                    if (lastLevel < 60) {
                        levelButtons[i].setEnabled(true);
                        levelButtons[i].setTextColor(colors1);
                        levelButtons[i]
                                .setBackgroundResource(R.drawable.circle_level_selector);

                    }
                } else if (quizLevels == 3) {
                    if (lastLevel < 80) {
                        levelButtons[i].setEnabled(true);
                        levelButtons[i].setTextColor(colors1);
                        levelButtons[i]
                                .setBackgroundResource(R.drawable.circle_level_selector);

                    }
                } else if (quizLevels == 4) {
                    if (i < (lastLevel + 1)) {
                        levelButtons[i].setEnabled(true);
                        levelButtons[i].setTextColor(colors1);
                        levelButtons[i]
                                .setBackgroundResource(R.drawable.circle_level_selector);

                    }
                }


                // Replaces the short text set earlier in the loop, so after a resume the buttons
                // read "Level 07" rather than "07".
                levelButtons[i].setText(_levelStr1);
                levelButtons[i].setOnClickListener(levelClickListener);
                levelNameList.add(_levelStr1);
                levelDescList.add(_levelStr1);
            }

            levelAdapter = new LevelGridAdapter(this, levelNameList,
                    levelDescList, playedLevels);
            levelGrid.setAdapter(levelAdapter);

            scoreText.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStatistics();
                }
            }));

            // Ad Pager
            setupAdPager();

            SharedPreferences purchaseDetails = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Reloaded after the loop has used the older value; the next resume's loop will read
            // this one.
            quizLevels = purchaseDetails.getInt("quizlevels", 0);

            if (quizLevels == 999) {

            } else if (quizLevels == 0 || quizLevels == 1 || quizLevels == 2 || quizLevels == 3) {

            } else if (quizLevels == 4) {
                buySetButton.setVisibility(View.GONE);
            }

            purchaseImage.setVisibility(View.GONE);


        } catch (Exception e) {

        }
    }

    /**
     * The parameter hides the static field; the level after it is started for the current
     * userName, so 4 starts level 5.
     */
    public void resumeLevel(int lastLevel) {
        selectedLevel = (lastLevel + 1);
        startLevel(selectedLevel, userName);
    }

    /**
     * Adjusts the buy buttons from "quizlevels" before asking: any value above 0 hides buy-all,
     * 999 also hides the purchase icon, and 4 hides buy-set and the icon.
     */
    public void showPurchaseDialog() {


        SharedPreferences purchaseDetails = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        quizLevels = purchaseDetails.getInt("quizlevels", 0);

        if (quizLevels > 0) {

            buyAllButton.setVisibility(View.GONE);
            if (quizLevels == 999)
                purchaseImage.setVisibility(View.GONE);

        }


        if (quizLevels == 4) {
            buySetButton.setVisibility(View.GONE);
            purchaseImage.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(QuizSplashActivity.this);

        builder.setTitle("Quiz Pro Level");
        builder.setMessage("Do you want to buy a set of Quiz Pro levels?");
        // The positive button only closes the dialog, enables the controls and redraws the grid;
        // it does not change "quizlevels".
        builder.setPositiveButton("Buy Full Quiz", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    dialog.dismiss();
                    backImage.setEnabled(true);
                    dashboardImage.setEnabled(true);
                    addNameButton.setEnabled(true);
                    levelGrid.setEnabled(true);
                    scoreboardImage.setEnabled(true);
                    helpImage.setEnabled(true);
                    purchaseImage.setEnabled(true);
                    levelGrid.invalidateViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Hides the purchase icon when quizLevels is 4 and the buy-all button for any other value,
        // then enables the controls.
        builder.setNegativeButton("Buy One Set", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {

                    SharedPreferences purchaseDetails = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor defaultEditor = purchaseDetails.edit();
                    quizLevels = purchaseDetails.getInt("quizlevels", 0);
                    if (quizLevels == 4) {
                        purchaseImage.setVisibility(View.GONE);
                    } else {
                        buyAllButton.setVisibility(View.GONE);
                    }
                    defaultEditor.putInt("quizlevels", quizLevels);
                    defaultEditor.commit();
                    backImage.setEnabled(true);
                    dashboardImage.setEnabled(true);
                    addNameButton.setEnabled(true);
                    levelGrid.setEnabled(true);
                    scoreboardImage.setEnabled(true);
                    helpImage.setEnabled(true);
                    purchaseImage.setEnabled(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * The null check covers a stop with no dialog showing, and clearing the field means a later
     * stop doesn't dismiss the same dialog twice.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

}
