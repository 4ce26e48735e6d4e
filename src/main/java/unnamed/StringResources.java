package unnamed;

import music.volume.equalizer.R;

public class StringResources {
    public static final int media_turn_on_equalizer = R.string.media_turn_on_equalizer;
    public static final int coocent_custom = R.string.coocent_custom;
}
