package unnamed;

public class RtlHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** True when the current locale is written right to left. */
        public boolean isRtl() {
            return ChangeTracker.Companion.getInstance().isReversed();
        }
    }
}
