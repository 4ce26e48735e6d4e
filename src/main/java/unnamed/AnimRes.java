package unnamed;

import music.volume.equalizer.R;

public final class AnimRes {
    public static final int anim_exit_dialog_enter_switch_image = R.anim.anim_exit_dialog_enter_switch_image;
    public static final int anim_exit_dialog_exit_switch_image = R.anim.anim_exit_dialog_exit_switch_image;
}
