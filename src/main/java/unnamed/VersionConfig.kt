/*
 * Holds a single instance, made eagerly in the companion. The private constructor means
 * getInstance hands out the only instance, and getMinSdkVersion always returns Lollipop's API
 * level.
 */
package unnamed

import android.os.Build

/**
 * The lowest SDK version on which the settings screen offers the premium purchase and invite rows.
 */
class VersionConfig private constructor() {
    fun getMinSdkVersion(): Int = Build.VERSION_CODES.LOLLIPOP

    companion object {
        private val instance = VersionConfig()

        fun getInstance(): VersionConfig = instance
    }
}
