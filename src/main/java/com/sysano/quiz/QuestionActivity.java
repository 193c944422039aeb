/*
 * Takes the shared QuizSession from BibleApplication and shows one question at a time, with a
 * button per choice. Each tap steps the session forward. Once the session reports it is over, the
 * score is written to the default preferences under keys built from the level and the player name.
 * The activity then returns RESULT_OK and finishes.
 */
package com.sysano.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sysano.frenchbible.BibleApplication;
import com.sysano.frenchbible.R;

import app.shared.config.AppGlobals;

/**
 * Asks the questions of the session that QuizSplashActivity put into BibleApplication. After the
 * last answer it records the result, which unlocks the next level, and returns.
 */
public class QuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private QuizSession session;
    private String playerName;
    private TextView progressText;
    private TextView questionText;
    private LinearLayout choicesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_layout);
        findViewById(R.id.questionLayout).setBackgroundColor(Color.parseColor(
                PreferenceManager.getDefaultSharedPreferences(this).getString("BG_CLR_CODE", "#666699")));
        // The session must already be stored in the application before this screen starts.
        session = ((BibleApplication) getApplication()).getQuizSession();
        playerName = getIntent().getStringExtra("name");
        progressText = findViewById(R.id.progressTV);
        questionText = findViewById(R.id.questionTV);
        choicesLayout = findViewById(R.id.choicesLayout);
        showQuestion();
    }

    private void showQuestion() {
        // This is checked before anything is shown, so a session with no questions saves "0/0" and
        // closes at once.
        if (session.isOver()) {
            saveResult();
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Round counts from 0, so the first of five questions reads "Question 1/5".
        progressText.setText("Level " + QuizSplashActivity.selectedLevel + " - Question "
                + (session.getRound() + 1) + "/" + session.getRounds());
        Question question = session.getQuestion();
        questionText.setText(question.getText());
        // Clears the previous question's buttons before adding this one's.
        choicesLayout.removeAllViews();
        for (int i = 0; i < question.getChoices().size(); i++) {
            Button choice = new Button(this);
            choice.setText(question.getChoices().get(i));
            // The tag is the choice's index from 0, the form QuizSession.answer expects.
            choice.setTag(i);
            choice.setOnClickListener(this);
            choicesLayout.addView(choice);
        }
    }

    @Override
    public void onClick(View view) {
        session.answer((Integer) view.getTag());
        showQuestion();
    }

    private void saveResult() {
        int level = QuizSplashActivity.selectedLevel;
        // For level 3 with 4 of 5 right, this stores 4 under "last_level3". It stores "Level 3:
        // 4/5" under the player's name plus "Score", which is the key Statistics reads.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("last_level", AppGlobals.currentLevel)
                .putInt("last_level" + level, session.getRight())
                .putString(playerName + "Score", "Level " + level + ": " + session.getRight() + "/" + session.getRounds())
                .commit();
    }
}
