package com.sysano.quiz;

import java.util.List;

/**
 * One quiz being played: its questions, how far along the player is and how many were right.
 */
public class QuizSession {

    private List<Question> questions;
    private int numRounds;
    private int round;
    private int right;

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setNumRounds(int numRounds) {
        this.numRounds = numRounds;
    }

    /** The rounds asked for, or fewer when the database holds fewer questions. */
    public int getRounds() {
        return Math.min(numRounds, questions.size());
    }

    public int getRound() {
        return round;
    }

    public int getRight() {
        return right;
    }

    public boolean isOver() {
        return round >= getRounds();
    }

    public Question getQuestion() {
        return questions.get(round);
    }

    /** Counts the choice (an index into the current question's choices) and moves on. */
    public void answer(int choice) {
        if (getQuestion().isRight(choice)) {
            right++;
        }
        round++;
    }
}
