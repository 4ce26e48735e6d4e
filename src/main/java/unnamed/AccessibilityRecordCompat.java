/*
 * Static helpers pass scroll limits and a virtual source view to an AccessibilityRecord. Each
 * platform setter is called only when the running SDK level provides it, and on older devices the
 * call is skipped.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {
    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
        // setMaxScrollX and setMaxScrollY need API 15 (ICE_CREAM_SANDWICH_MR1); below that level
        // nothing is recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            accessibilityRecord.setMaxScrollX(maxScrollX);
        }
    }

    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            accessibilityRecord.setMaxScrollY(maxScrollY);
        }
    }

    public static void setSource(AccessibilityRecord accessibilityRecord, View view, int virtualDescendantId) {
        // The two-argument setSource with a virtual descendant id exists from API 16, so earlier
        // releases get no source at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            accessibilityRecord.setSource(view, virtualDescendantId);
        }
    }
}
