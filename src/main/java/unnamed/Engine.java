/*
 * Keeps, as public final fields, the memory cache, the disk cache factory and four task executors
 * that loads run on, plus whether active resources may be retained.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.MemoryCache;

/** Starts loads and holds the caches and executors that they run through. */
public class Engine {
  public final MemoryCache memoryCache;
  public final DiskCache.Factory diskCacheFactory;
  public final TaskExecutor diskCacheExecutor;
  public final TaskExecutor sourceExecutor;
  public final TaskExecutor sourceUnlimitedExecutor;
  public final TaskExecutor animationExecutor;
  public final boolean isActiveResourceRetentionAllowed;

  public Engine(MemoryCache memoryCache, DiskCache.Factory diskCacheFactory,
      TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor,
      TaskExecutor sourceUnlimitedExecutor, TaskExecutor animationExecutor,
      boolean isActiveResourceRetentionAllowed) {
    // Stores each argument as given and checks none of them for null.
    this.memoryCache = memoryCache;
    this.diskCacheFactory = diskCacheFactory;
    this.diskCacheExecutor = diskCacheExecutor;
    this.sourceExecutor = sourceExecutor;
    this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
    this.animationExecutor = animationExecutor;
    this.isActiveResourceRetentionAllowed = isActiveResourceRetentionAllowed;
  }
}
