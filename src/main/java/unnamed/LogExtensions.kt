/*
 * Kotlin helpers that log the receiver string, either at info level or through AppLogger.
 */
package unnamed

import android.util.Log

fun String.logInfo() {
    Log.i(AppLogger.TAG, this)
}

fun String.logDebug() {
    AppLogger.log(this)
}
