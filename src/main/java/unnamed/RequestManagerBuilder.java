/*
 * Assembles an ImageLoader. Callers may set component fields beforehand, and build fills the
 * executors, pools, caches, monitor factory and engine with defaults wherever they are still null,
 * then passes everything to the ImageLoader constructor. Defaults depend on one another in order:
 * the memory size calculator must exist before the bitmap pool, array pool and memory cache are
 * sized, and the executors, memory cache and disk cache factory must exist before the engine is
 * made. build writes the defaults back into this builder's fields, so a second build reuses the
 * components created by the first.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Builder contributing RequestManager setup. */
public final class RequestManagerBuilder {
  public final Map<Class<?>, TypeTranscoder<?, ?>> targetTypeTranscoders = new ArrayMap<>();
  public final RequestOptionsRegistry.Builder optionsBuilder = new RequestOptionsRegistry.Builder();
  public Engine engine;
  public TaskExecutor diskCacheExecutor;
  public TaskExecutor sourceExecutor;
  public TaskExecutor animationExecutor;

  public MemorySizeCalculator memorySizeCalculator;
  public ConnectivityMonitorFactory connectivityMonitorFactory;
  public BitmapPool bitmapPool;
  public ArrayPool arrayPool;
  public MemoryCache memoryCache;
  public DiskCache.Factory diskCacheFactory;
  public RequestManagerRetriever.RequestManagerFactory requestManagerFactory;

  public boolean logRequestOrigins;
  public int logLevel = Log.INFO;

  public List<RequestListener<Object>> defaultRequestListeners;
  /**
   * The default factory yields a new, empty RequestOptions on each call.
   */
  public ImageLoader.OptionsFactory optionsFactory =
      new ImageLoader.OptionsFactory() {

        @Override
        public RequestOptions create() {
          return new RequestOptions();
        }
      };

  public ImageLoader build(Context context) {
    if (sourceExecutor == null) {
      sourceExecutor = TaskExecutor.newSourceExecutor();
    }
    if (diskCacheExecutor == null) {
      diskCacheExecutor = TaskExecutor.newDiskCacheExecutor();
    }
    if (animationExecutor == null) {
      animationExecutor = TaskExecutor.newAnimationExecutor();
    }
    if (memorySizeCalculator == null) {
      memorySizeCalculator = new MemorySizeCalculator.Builder(context).build();
    }
    if (connectivityMonitorFactory == null) {
      connectivityMonitorFactory = new DefaultConnectivityMonitorFactory();
    }
    if (bitmapPool == null) {
      // A calculated size of zero or less selects BitmapPoolAdapter instead of an LRU pool; for
      // example, a size of 0 gives the adapter.
      int size = memorySizeCalculator.getBitmapPoolSize();
      if (size > 0) {
        bitmapPool = new LruBitmapPool(size);
      } else {
        bitmapPool = new BitmapPoolAdapter();
      }
    }
    if (arrayPool == null) {
      arrayPool = new LruArrayPool(memorySizeCalculator.getArrayPoolSizeInBytes());
    }
    if (memoryCache == null) {
      memoryCache = new LruResourceCache(memorySizeCalculator.getMemoryCacheSize());
    }
    if (diskCacheFactory == null) {
      diskCacheFactory = new InternalCacheDiskCacheFactory(context);
    }
    // The engine takes the executors and caches resolved above plus a separate unlimited source
    // executor created here, so this block must stay after those defaults.
    if (engine == null) {
      engine =
          new Engine(
              memoryCache,
              diskCacheFactory,
              diskCacheExecutor,
              sourceExecutor,
      TaskExecutor.newUnlimitedSourceExecutor(),
              animationExecutor,
              logRequestOrigins);
    }
    // A null list becomes the empty list. A supplied list is wrapped read-only, so it cannot be
    // changed through the list handed to the loader, though the wrapper still shows changes made
    // to the underlying list.
    if (defaultRequestListeners == null) {
      defaultRequestListeners = Collections.emptyList();
    } else {
      defaultRequestListeners = Collections.unmodifiableList(defaultRequestListeners);
    }
    // Built once and shared by the retriever and the loader, so both use the same default options.
    RequestOptionsRegistry defaultOptions = optionsBuilder.build();
      RequestManagerRetriever requestManagerRetriever =
          new RequestManagerRetriever(requestManagerFactory, defaultOptions);
    return new ImageLoader(
        context,
        engine,
        memoryCache,
        bitmapPool,
        arrayPool,
        requestManagerRetriever,
        connectivityMonitorFactory,
        logLevel,
        optionsFactory,
        targetTypeTranscoders,
        defaultRequestListeners,
        defaultOptions);
  }

  /**
   * May be left null; build passes it to the RequestManagerRetriever unchanged.
   */
  public void setRequestManagerFactory(RequestManagerRetriever.RequestManagerFactory factory) {
    requestManagerFactory = factory;
  }

    public static final class EngineFactory {}
public static final class OptionsHolder { }
public static final class CacheHolder { }
}
