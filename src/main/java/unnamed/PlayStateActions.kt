/*
 * Prefixing the package name gives each app its own action string.
 */
package unnamed

import android.content.Context

/** The broadcast that passes players' play state on to the screen (extra "isPlaying"). */
class PlayStateActions {
    companion object {
        fun getPlayStateAction(context: Context): String = context.packageName + ".action.PLAY_STATE"
    }
}
