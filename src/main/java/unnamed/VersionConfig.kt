package unnamed;

import android.os.Build;

/**
 * The lowest SDK version on which the settings screen offers the premium purchase and invite rows.
 */
public final class VersionConfig {

    public static final Companion Companion = new Companion();

    private static final VersionConfig INSTANCE = new VersionConfig();

    public int getMinSdkVersion() {
        return Build.VERSION_CODES.LOLLIPOP;
    }

    public static final class Companion {

        private Companion() {
        }

        public VersionConfig getInstance() {
            return INSTANCE;
        }
    }
}
