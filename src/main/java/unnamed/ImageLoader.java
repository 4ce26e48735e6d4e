/*
 * Bundles the shared image loading parts and keeps them fixed from construction. Each field keeps
 * the object it was given, except the context, which is narrowed to the application context. The
 * options factory supplies each request's default RequestOptions, while the pools, caches and
 * engine are shared across all requests made through this loader.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Map;

/** The image loader that RequestManagerBuilder puts together. */
public class ImageLoader {
  public final Context context;
  public final Engine engine;
  public final MemoryCache memoryCache;
  public final BitmapPool bitmapPool;
  public final ArrayPool arrayPool;
  public final RequestManagerRetriever requestManagerRetriever;
  public final ConnectivityMonitorFactory connectivityMonitorFactory;
  public final int logLevel;
  public final OptionsFactory optionsFactory;
  public final Map<Class<?>, TypeTranscoder<?, ?>> targetTypeTranscoders;
  /**
   * Stored by reference, not copied, so later changes to the given list show up here.
   */
  public final List<RequestListener<Object>> defaultRequestListeners;
  public final RequestOptionsRegistry defaultOptions;

  public ImageLoader(Context context, Engine engine, MemoryCache memoryCache, BitmapPool bitmapPool,
      ArrayPool arrayPool, RequestManagerRetriever requestManagerRetriever,
      ConnectivityMonitorFactory connectivityMonitorFactory, int logLevel,
      OptionsFactory optionsFactory, Map<Class<?>, TypeTranscoder<?, ?>> targetTypeTranscoders,
      List<RequestListener<Object>> defaultRequestListeners, RequestOptionsRegistry defaultOptions) {
    // Keeping the application context rather than the one passed in means this long-lived holder
    // never keeps an Activity alive.
    this.context = context.getApplicationContext();
    this.engine = engine;
    this.memoryCache = memoryCache;
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
    this.requestManagerRetriever = requestManagerRetriever;
    this.connectivityMonitorFactory = connectivityMonitorFactory;
    this.logLevel = logLevel;
    this.optionsFactory = optionsFactory;
    this.targetTypeTranscoders = targetTypeTranscoders;
    this.defaultRequestListeners = defaultRequestListeners;
    this.defaultOptions = defaultOptions;
  }

  /** Makes the default options of each request. */
  public interface OptionsFactory {
    RequestOptions create();
  }
}
