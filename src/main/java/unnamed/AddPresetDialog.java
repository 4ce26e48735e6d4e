/*
 * Adds a save button to PresetDialog whose handler hands the typed name to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import music.volume.equalizer.R;

/** Asks for a name and saves the current curve under it; an empty name is refused. */
public class AddPresetDialog extends PresetDialog {
    public AddPresetDialog(Context context) {
        super(context, R.string.preset_add_title, null);
    }

    @Override
    public void addButtons() {
        addButton(R.string.preset_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a name of only spaces count as empty.
                String name = getName().trim();
                // Short-circuit: onAdd runs only for a non-empty name with a listener present, and
                // finish gets true only when onAdd accepts the name.
                finish(!name.isEmpty() && listener != null && listener.onAdd(name));
            }
        });
    }
}
