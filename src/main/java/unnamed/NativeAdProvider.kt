package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** The settings screen's name for AdLayoutFactory: the same banner container. */
public final class NativeAdProvider {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public LinearLayout createAdLayout(Context context) {
            return AdLayoutFactory.Companion.create(context);
        }
    }
}
