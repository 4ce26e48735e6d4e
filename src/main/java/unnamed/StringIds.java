package unnamed;

import music.volume.equalizer.R;

public class StringIds {
    public static final int marquee_color = R.string.marquee_color;
    public static final int marquee_add = R.string.marquee_add;
    public static final int marquee_delete = R.string.marquee_delete;
}
