/*
 * Shows parallel heading and body lists in a RecyclerView. It inflates text_row for each holder
 * and fills both of its text views at bind time. Size and typeface come from the static reading
 * settings in AppUtils, read again on every bind, so a changed setting shows on rows bound
 * afterwards.
 */
package bible.library.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysano.frenchbible.R;

import java.util.List;

import bible.library.util.AppUtils;

/**
 * One row per item: a heading over a body, in the chosen font size and style.
 */
public class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.RowHolder> {

    private final LayoutInflater inflater;
    private final List<String> headings;
    private final List<String> bodies;

    public TextRowAdapter(Context context, List<String> headings, List<String> bodies) {
        this.inflater = LayoutInflater.from(context);
        this.headings = headings;
        this.bodies = bodies;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(inflater.inflate(R.layout.text_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.bind(holder.heading, headings.get(position), Typeface.BOLD);
        holder.bind(holder.body, bodies.get(position), Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        // The count comes from the headings alone, so the bodies list must be at least as long or
        // binding the last rows throws.
        return headings.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView heading;
        final TextView body;

        RowHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.rowHeading);
            body = itemView.findViewById(R.id.rowBody);
        }

        void bind(TextView view, String text, int style) {
            view.setText(text);
            view.setTextSize(AppUtils.fontSize);
            // Style 0 picks the Coda typeface and any other value Century Gothic; the style
            // argument adds bold for headings.
            view.setTypeface(AppUtils.fontStyle == 0 ? AppUtils.codaTypeface : AppUtils.centuryGothicTypeface, style);
        }
    }
}
