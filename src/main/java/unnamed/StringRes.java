package unnamed;

import music.volume.equalizer.R;

public final class StringRes {
    public static final int rate_submitted = R.string.rate_submitted;
    public static final int coocent_rate_feedback_message = R.string.coocent_rate_feedback_message;
}
