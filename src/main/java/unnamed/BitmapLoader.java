/*
 * Keeps decoded icons in one static memory cache of 32 entries shared by all loaders. Icons not
 * yet in memory are decoded on a single background thread, one file at a time, in request order.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an app list icon from the icon cache folder: from memory at once, else from its file in
 * the background, handed to the callback on the main thread. Nothing is downloaded.
 */
public final class BitmapLoader {
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<>(32);
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onBitmapLoaded(String key, Bitmap bitmap);
    }

    /** Returns the icon if it is in memory; otherwise returns null and reads its file for the callback. */
    public Bitmap loadBitmap(String folder, ExitAdItem item, Callback callback) {
        String key = item.getIcon();
        if (folder == null || key == null) {
            return null;
        }
        Bitmap bitmap = MEMORY.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        File file = new File(folder, key);
        // The file is checked and decoded off the main thread. A missing or undecodable file
        // yields null, which is not cached, so the next call tries again.
        EXECUTOR.execute(() -> {
            Bitmap loaded = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (loaded != null) {
                MEMORY.put(key, loaded);
            }
            if (callback != null) {
                // The callback gets that null as well. It is called only when the icon was not
                // already in memory.
                MAIN.post(() -> callback.onBitmapLoaded(key, loaded));
            }
        });
        return null;
    }
}
