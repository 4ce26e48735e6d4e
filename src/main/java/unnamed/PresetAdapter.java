/*
 * Adapts a list of presets to rows of one TextView each, with the preset's own id as the item id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import music.volume.equalizer.R;

/** The rows of the preset menu: each row (eq_top_mode_item) shows one preset's name. */
public class PresetAdapter extends BaseAdapter {
    public final Context context;
    public final List<EqPreset> presets;

    public PresetAdapter(Context context, List<EqPreset> presets) {
        this.context = context;
        this.presets = presets;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return presets == null ? 0 : presets.size();
    }

    @Override
    public EqPreset getItem(int position) {
        return presets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the presets, not from positions, so an id follows its preset when the list
        // order changes.
        return presets.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is set; the layout's root must be a TextView
        // for the cast to hold.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.eq_top_mode_item, parent, false));
        row.setText(presets.get(position).getName());
        return row;
    }
}
