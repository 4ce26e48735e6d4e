package unnamed;

import music.volume.equalizer.R;

public final class ColorRes {
    public static final int promotion_exit_dialog_background_color = R.color.promotion_exit_dialog_background_color;
    public static final int promotion_exit_dialog_text_color_secondary = R.color.promotion_exit_dialog_text_color_secondary;
}
