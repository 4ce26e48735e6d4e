/*
 * Gives a colour picker the marquee_dialog style and a slot for its callback. callback stays null
 * until setCallback, so subclasses check it before calling.
 */
package unnamed;

import android.content.Context;

import music.volume.equalizer.R;

/** A colour picker dialog that reports to a {@link ColorPickerCallback}. */
public abstract class ColorPickerBase extends BaseDialog {
    protected ColorPickerCallback callback;

    public interface ColorPickerCallback {
        /** The chosen colour, and its "#AARRGGBB" name. */
        void onColorSelected(int colorRGB, String colorName);

        void onDelete();
    }

    public ColorPickerBase(Context context) {
        super(context, R.style.marquee_dialog);
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }
}
