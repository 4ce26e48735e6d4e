package unnamed;

import music.volume.equalizer.R;

public final class LayoutRes {
    public static final int layout_dialog_bottom_exit_rate = R.layout.layout_dialog_bottom_exit_rate;
    public static final int item_exit_fullscreen_gift = R.layout.item_exit_fullscreen_gift;
}
