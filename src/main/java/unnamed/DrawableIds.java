package unnamed;

import music.volume.equalizer.R;

public class DrawableIds {
    public static final int marquee_btn_ripple = R.drawable.marquee_btn_ripple;
    public static final int marquee_ic_revolving_lamp_radian = R.drawable.marquee_ic_revolving_lamp_radian;
    public static final int marquee_ic_width = R.drawable.marquee_ic_width;
    public static final int marquee_ic_speed = R.drawable.marquee_ic_speed;
    public static final int marquee_ic_radian = R.drawable.marquee_ic_radian;
}
