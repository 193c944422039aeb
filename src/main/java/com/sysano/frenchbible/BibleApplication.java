/*
 * Copies the saved font size and style into AppUtils when the process starts, using the same
 * defaults as AppUtils itself. It also keeps one quiz session reachable from any activity through
 * getApplication.
 */
package com.sysano.frenchbible;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sysano.quiz.QuizSession;

import bible.library.util.AppUtils;

/**
 * Loads the saved reading settings at start and carries the quiz session to QuestionActivity.
 */
public class BibleApplication extends Application {

    private QuizSession quizSession;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppUtils.fontSize = preferences.getInt("fontSize", 16);
        AppUtils.fontStyle = preferences.getInt("fontStyle", 0);
    }

    public QuizSession getQuizSession() {
        // Null until setQuizSession has been called in this process.
        return quizSession;
    }

    public void setQuizSession(QuizSession quizSession) {
        this.quizSession = quizSession;
    }
}
