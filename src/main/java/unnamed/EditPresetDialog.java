/*
 * Adds delete and rename buttons to the preset dialog and leaves each outcome to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import music.volume.equalizer.R;

/** Renames or deletes a preset; the listener decides whether a name is taken. */
public class EditPresetDialog extends PresetDialog {
    public EditPresetDialog(Context context, String name) {
        super(context, R.string.preset_edit_title, name);
    }

    @Override
    public void addButtons() {
        addButton(R.string.preset_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only when a listener exists and reports the delete done; otherwise the
                // dialog stays open.
                if (listener != null && listener.onDelete()) {
                    dismiss();
                }
            }
        });
        addButton(R.string.preset_rename, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the listener's answer for the current name to finish, or false when there
                // is no listener.
                finish(listener != null && listener.onRename(getName()));
            }
        });
    }
}
