/*
 * Adapts a list of gift items to a RecyclerView. The list is copied, optionally shuffled and
 * trimmed to maxCount. Each row shows the item's title, translated when the data file has it for
 * the device language, and the item's icon from the icon cache. A click hands the item to
 * whichever listener is set at that moment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import music.volume.equalizer.R;

/** The gift grid: up to maxCount gift items (icon and title), in a shuffled order if asked. */
public final class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
    private final List<ExitAdItem> items = new ArrayList<>();
    private final int layoutRes;
    private final Map<String, String> titles;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ExitAdItem item);
    }

    public GiftAdapter(Context context, ArrayList<ExitAdItem> items, int layoutRes, int maxCount, boolean shuffle) {
        if (items != null) {
            this.items.addAll(items);
        }
        if (shuffle) {
            // Shuffling before trimming makes the kept items a random pick rather than always the
            // first ones.
            Collections.shuffle(this.items);
        }
        if (this.items.size() > maxCount) {
            // Example: 10 items with maxCount 6 drop positions 6 to 9 and keep 6; a list already
            // within maxCount is kept whole.
            this.items.subList(maxCount, this.items.size()).clear();
        }
        this.layoutRes = layoutRes;
        // Translations are looked up once, here, for the language the context has at this moment.
        this.titles = LocalizedTextHelper.getTitles(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExitAdItem item = items.get(position);
        LocalizedTextHelper.setTitle(holder.title, titles, item.getTitle(), item.getTitle());
        // The callback can arrive after this holder has been rebound to another row, so it sets
        // the icon only while the holder still shows this position.
        Bitmap bitmap = new BitmapLoader().loadBitmap(PromotionUtils.iconCachePath, item, (key, loaded) -> {
            if (loaded != null && holder.getAdapterPosition() == position) {
                holder.icon.setImageBitmap(loaded);
            }
        });
        if (bitmap != null) {
            holder.icon.setImageBitmap(bitmap);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so setting it after binding still takes effect.
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_gift_icon);
            title = view.findViewById(R.id.tv_gift_title);
        }
    }
}
