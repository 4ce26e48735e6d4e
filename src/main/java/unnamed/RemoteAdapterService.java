/*
 * Binder interface for looking up native adapters by config path and adapter info by class name.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteAdapterService extends IInterface {

    NativeAdapter getNativeAdapter(String originalConfigPath);

    boolean hasNativeAdapter(String originalConfigPath);

    AdapterInfo getAdapterInfo(String className);
}
