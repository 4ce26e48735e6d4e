package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class RtlHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** True when the current locale is written right to left. */
        public boolean isRtl() {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        }
    }
}
