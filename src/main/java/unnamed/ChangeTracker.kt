/*
 * One shared instance holds the band count in memory, so every caller sees the last setValue.
 * isReversed reads the default locale on each call and so follows locale changes.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** The band count in use (5 or 10), as last applied to the effects. */
class ChangeTracker private constructor() {
    private var bandCount = 5

    fun value(): Int = bandCount

    fun setValue(value: Int) {
        bandCount = value
    }

    /** True where the layout runs right to left, so the bands are placed in reverse. */
    fun isReversed(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    companion object {
        private val instance = ChangeTracker()

        fun getInstance(): ChangeTracker = instance
    }
}
