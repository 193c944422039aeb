package com.sysano.quiz;

import java.util.List;

/** One quiz question with its choices and the number (from 1) of the right one. */
public class Question {

    private final String text;
    private final List<String> choices;
    private final int answer;

    public Question(String text, List<String> choices, int answer) {
        this.text = text;
        this.choices = choices;
        this.answer = answer;
    }

    public String getText() {
        return text;
    }

    public List<String> getChoices() {
        return choices;
    }

    /** Whether the choice at this index (from 0) is the right one. */
    public boolean isRight(int choice) {
        return choice + 1 == answer;
    }
}
