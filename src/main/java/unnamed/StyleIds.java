package unnamed;

import music.volume.equalizer.R;

public class StyleIds {
    public static final int marquee_dialog = R.style.marquee_dialog;
    public static final int Theme_AppCompat_Light_Dialog_Alert = R.style.Theme_AppCompat_Light_Dialog_Alert;
}
