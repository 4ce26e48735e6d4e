/*
 * Process-wide singleton that keys compositions by string in a bounded cache sized 20. Null keys
 * are ignored: get returns null and put stores nothing.
 */
package unnamed;

public class LottieCompositionCache {
    public static final LottieCompositionCache INSTANCE = new LottieCompositionCache();

    public static LottieCompositionCache getInstance() {
        return INSTANCE;
    }

    /**
     * All callers of getInstance share this one cache instance.
     */
    public final BoundedCache<String, Composition> cache = new BoundedCache<>(20);

    public Composition get(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        return cache.get(cacheKey);
    }

    public void put(String cacheKey, Composition composition) {
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, composition);
    }
}
