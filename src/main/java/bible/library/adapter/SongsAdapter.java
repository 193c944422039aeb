package bible.library.adapter;

import android.content.Context;

import java.util.List;

/** One row per song: its title over its lyrics. */
public class SongsAdapter extends TextRowAdapter {

    public SongsAdapter(Context context, List<String> titles, List<String> lyrics) {
        super(context, titles, lyrics);
    }
}
