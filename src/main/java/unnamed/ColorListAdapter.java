/*
 * Shows each ColorItem as a text view with a round swatch drawn above its name, plus one more row
 * at the end for adding a colour. Each tap reports the item's current position to the listener:
 * onColorItemClick for a colour, onAddColor for the last row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import music.volume.equalizer.R;

/** The marquee colours in a row, each a swatch over its name, with an add item after them. */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.Holder> {
    private static final int SWATCH_DP = 32;
    private static final int PADDING_DP = 6;
    private final Context context;
    private final List<ColorItem> items;
    private ColorItemListener listener;

    public interface ColorItemListener {
        void onColorItemClick(int position);

        void onAddColor(int position);
    }

    public ColorListAdapter(Context context, List<ColorItem> items) {
        this.context = context;
        this.items = items;
    }

    /** With no listener the items take no taps and show dimmed. */
    public void setListener(ColorItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra row is the add item, so an empty list still shows it.
        return items.size() + 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = dp(PADDING_DP);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(MarqueeSettings.getTextColor());
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The add item sits at index items.size(), just past the last colour.
        boolean add = position == items.size();
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setSize(dp(SWATCH_DP), dp(SWATCH_DP));
        if (add) {
            swatch.setStroke(dp(2), MarqueeSettings.getTextColor());
            holder.text.setText(R.string.marquee_add);
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // every stored colour must be in a form it accepts.
            swatch.setColor(Color.parseColor(items.get(position).getColor()));
            holder.text.setText(items.get(position).getName());
        }
        holder.text.setCompoundDrawablesWithIntrinsicBounds(null, swatch, null, null);
        holder.text.setAlpha(listener != null ? 1f : 0.5f);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after items move. NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (listener == null || pos == RecyclerView.NO_POSITION) return;
                if (pos == items.size()) {
                    listener.onAddColor(pos);
                } else {
                    listener.onColorItemClick(pos);
                }
            }
        });
    }

    private int dp(int value) {
        // Converts dp to pixels; at density 2.0 the 32 dp swatch is 64 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
