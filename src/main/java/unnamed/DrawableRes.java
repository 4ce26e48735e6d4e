package unnamed;

import music.volume.equalizer.R;

public final class DrawableRes {
    public static final int ic_rating_1_star = R.drawable.ic_rating_1_star;
    public static final int ic_rating_2_star = R.drawable.ic_rating_2_star;
    public static final int ic_rating_3_star = R.drawable.ic_rating_3_star;
    public static final int ic_rating_4_star = R.drawable.ic_rating_4_star;
    public static final int ic_rating_5_star = R.drawable.ic_rating_5_star;
    public static final int drawable_bg_exit_activity_exit_btn = R.drawable.drawable_bg_exit_activity_exit_btn;
}
