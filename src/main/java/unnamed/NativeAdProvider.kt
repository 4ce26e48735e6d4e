/*
 * A static forwarder only: createAdLayout returns whatever AdLayoutFactory.create builds for the
 * context.
 */
package unnamed

import android.content.Context
import android.widget.LinearLayout

/** The settings screen's name for AdLayoutFactory: the same banner container. */
class NativeAdProvider {
    companion object {
        fun createAdLayout(context: Context): LinearLayout = AdLayoutFactory.create(context)
    }
}
