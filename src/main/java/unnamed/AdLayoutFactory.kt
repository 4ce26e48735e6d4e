/*
 * Returns a new, empty, vertical LinearLayout on each call, so stacked views line up top to
 * bottom.
 */
package unnamed

import android.content.Context
import android.widget.LinearLayout

/** Makes the container that a screen adds to its ad area and AdManager fills with the banner. */
class AdLayoutFactory {
    companion object {
        fun create(context: Context): LinearLayout {
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            return layout
        }
    }
}
