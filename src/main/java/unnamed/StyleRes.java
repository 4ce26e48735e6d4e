package unnamed;

import music.volume.equalizer.R;

public final class StyleRes {
    public static final int Promotion_Dialog_Bottom_Exit = R.style.Promotion_Dialog_Bottom_Exit;
}
