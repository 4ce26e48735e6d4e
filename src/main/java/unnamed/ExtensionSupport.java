/*
 * Touches the empty extension registry so it is loaded before parsing; the returned registry is
 * discarded.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistry;

/** Loads the empty extension registry that messages are parsed with. */
public final class ExtensionSupport {
    private ExtensionSupport() {
    }

    public static void ensureLoaded() {
        ExtensionRegistry.getEmptyRegistry();
    }
}
