/*
 * Draws a random set of quiz questions from the bundled database; it must be created and opened
 * before getQuestionSet is called.
 */
package com.sysano.quiz;

import android.content.Context;
import android.database.Cursor;

import bible.library.database.AssetDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionDatabase extends AssetDatabase {

    public QuestionDatabase(Context context) {
        super(context);
    }

    /** Up to count questions, picked at random. */
    public List<Question> getQuestionSet(int count) {
        // The count is passed as a string query argument. A short table returns fewer rows than
        // asked, and QuizSession caps its rounds to match.
        Cursor cursor = query("SELECT question, choice1, choice2, choice3, choice4, answer FROM questions"
                + " ORDER BY RANDOM() LIMIT ?", String.valueOf(count));
        List<Question> questions = new ArrayList<>();
        while (cursor.moveToNext()) {
            questions.add(new Question(cursor.getString(0), Arrays.asList(cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(4)), cursor.getInt(5)));
        }
        cursor.close();
        return questions;
    }
}
