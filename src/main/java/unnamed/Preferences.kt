/*
 * init must run first, or putSwitch throws on the unset lateinit preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The equalizer's band switch (5 or 10 bands) in the app's settings. */
object Preferences {
    private lateinit var preferences: SharedPreferences
    private var editor: SharedPreferences.Editor? = null

    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun putSwitch(bandCount: Int) {
        // Puts share one editor until commit, so they are written together.
        editor = (editor ?: preferences.edit()).putInt(EqualizerUtils.KEY_SWITCH, bandCount)
    }

    /**
     * A commit with no pending put does nothing.
     */
    fun commit() {
        editor?.commit()
        editor = null
    }
}
