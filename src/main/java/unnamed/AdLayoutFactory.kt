package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** Makes the container that a screen adds to its ad area and AdManager fills with the banner. */
public final class AdLayoutFactory {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public LinearLayout create(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            return layout;
        }
    }
}
