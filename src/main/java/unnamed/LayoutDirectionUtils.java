/*
 * Reads the layout direction from the context's resource configuration; isRtl is true only for
 * right-to-left.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
