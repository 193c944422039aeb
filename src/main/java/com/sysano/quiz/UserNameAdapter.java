/*
 * Lets ArrayAdapter fill the first line of the simple two-line row from names, then sets its
 * second line from the display name at the same position.
 */
package com.sysano.quiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** One row per player name, with its display name beside it where there is one. */
public class UserNameAdapter extends ArrayAdapter<String> {

    private final ArrayList<String> displayNames;

    public UserNameAdapter(Context context, ArrayList<String> names, ArrayList<String> displayNames) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, names);
        this.displayNames = displayNames;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text2)).setText(displayNames.get(position));
        return row;
    }
}
