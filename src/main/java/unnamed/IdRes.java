package unnamed;

import music.volume.equalizer.R;

public final class IdRes {
    public static final int layout_content = R.id.layout_content;
    public static final int layout_exit = R.id.layout_exit;
    public static final int layout_rate = R.id.layout_rate;
    public static final int group_rate = R.id.group_rate;
    public static final int group_star = R.id.group_star;
    public static final int is_star = R.id.is_star;
    public static final int iv_1_star = R.id.iv_1_star;
    public static final int iv_2_star = R.id.iv_2_star;
    public static final int iv_3_star = R.id.iv_3_star;
    public static final int iv_4_star = R.id.iv_4_star;
    public static final int iv_5_star = R.id.iv_5_star;
    public static final int animation_view = R.id.animation_view;
    public static final int layout_gift = R.id.layout_gift;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_description = R.id.tv_description;
    public static final int iv_icon = R.id.iv_icon;
    public static final int btn_install = R.id.btn_install;
    public static final int btn_rate = R.id.btn_rate;
    public static final int btn_exit = R.id.btn_exit;
    public static final int layout_rated_gift = R.id.layout_rated_gift;
    public static final int rv_gift = R.id.rv_gift;
    public static final int iv_gift_icon = R.id.iv_gift_icon;
    public static final int tv_gift_title = R.id.tv_gift_title;
}
