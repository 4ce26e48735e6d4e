/*
 * Asks ChangeTracker's shared instance on every call; nothing is cached.
 */
package unnamed

class RtlHelper {
    companion object {
        /** True when the current locale is written right to left. */
        fun isRtl(): Boolean = ChangeTracker.getInstance().isReversed()
    }
}
