package unnamed;

import music.volume.equalizer.R;

public class LayoutIds {
    public static final int marquee_dialog_settings = R.layout.marquee_dialog_settings;
    public static final int marquee_dialog_settings_radian = R.layout.marquee_dialog_settings_radian;
}
