package com.sysano.quiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The level grid: each cell is the level button that QuizSplashActivity built for it, so its
 * text, colours, lock state and click listener are what the player sees and taps.
 */
public class LevelGridAdapter extends ArrayAdapter<String> {

    private final QuizSplashActivity activity;

    public LevelGridAdapter(Context context, ArrayList<String> names, ArrayList<String> descs,
                            ArrayList<Integer> playedLevels) {
        super(context, 0, names);
        this.activity = (QuizSplashActivity) context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return activity.levelButtons[position];
    }
}
