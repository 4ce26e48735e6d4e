/*
 * Tests for the image loading code: a bitmap pool strategy keyed by size and config, and request
 * options with defaults, merging and cache key digests. They also cover a generator that finds a
 * cached file and starts the first loader able to load it, a builder that fills in missing engine
 * parts, and a URL loader that hands off to a GlideUrl loader. Fetcher and StreamLoader are
 * recording fakes: the fetcher keeps its callback so that a test can report data or failure later,
 * and the loader keeps the last model it saw.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {

  @Test
  public void attributeStrategyMatchesSizeAndConfigAndEvictsLeastRecentlyUsed() {
    AttributeStrategy strategy = new AttributeStrategy();
    Bitmap small = Bitmap.createBitmap(10, 10, Config.ARGB_8888);
    Bitmap large = Bitmap.createBitmap(20, 20, Config.ARGB_8888);
    strategy.put(small);
    strategy.put(large);
    // The same size with a different config finds nothing.
    assertNull(strategy.get(10, 10, Config.RGB_565));
    assertSame(small, strategy.get(10, 10, Config.ARGB_8888));
    // get removes the bitmap, so a second get for the same key finds nothing.
    assertNull(strategy.get(10, 10, Config.ARGB_8888));
    // Putting small back makes it the most recently used, so large is evicted first and small
    // after it.
    strategy.put(small);
    assertSame(large, strategy.removeLast());
    assertSame(small, strategy.removeLast());
    assertNull(strategy.removeLast());
    // Size in bytes: 10 × 10 pixels at 4 bytes each for ARGB_8888 is 400.
    assertEquals(400, strategy.getSize(small));
    assertEquals(3, strategy.keyPool.keyPool.size());
  }

  @Test
  public void optionsGetSetMergeEqualsAndDigest() throws Exception {
    Option<Integer> size = Option.memory("size", 7);
    Options a = new Options();
    // An unset option returns its default, 7.
    assertEquals(Integer.valueOf(7), a.get(size));
    a.set(size, 3);
    Options b = new Options();
    // The two options differ until b merges a's value.
    assertNotEquals(a, b);
    b.merge(a);
    assertEquals(a, b);
    assertEquals(Integer.valueOf(3), b.get(size));
    Option<String> named = Option.disk("name", (key, value, md) -> md.update(value.getBytes()));
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    b.set(named, "x").updateDigest(md);
    // The digest equals SHA-256 of x alone: the memory option adds nothing, and the disk option's
    // updater ignores the key bytes it is given.
    assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("x".getBytes()), md.digest());
  }

  /** A fetcher that records its calls. */
  static class Fetcher implements DataFetcher<String> {
    final List<String> calls = new ArrayList<>();
    /**
     * Stored by loadData so that the test can report data or failure through it later.
     */
    DataFetcher.Callback<? super String> callback;

    @Override
    public void loadData(Priority priority, Callback<? super String> callback) {
      calls.add("load " + priority);
      this.callback = callback;
    }

    @Override
    public void cancel() {
      calls.add("cancel");
    }

    @Override
    public Class<String> getDataClass() {
      return String.class;
    }
  }

  static Key key(String name) {
    // Each call returns a new lambda, so keys compare by identity, which the == hit check relies
    // on.
    return md -> md.update(name.getBytes());
  }

  @Test
  public void dataCacheGeneratorStartsTheFirstLoaderOfACachedKey() {
    File cached = new File("cached");
    Key missing = key("missing");
    Key hit = key("hit");
    Fetcher fetcher = new Fetcher();
    DecodeHelper<Object> helper = new DecodeHelper<>();
    helper.cacheKeys.addAll(Arrays.asList(missing, hit));
    helper.signature = key("sig");
    // The disk cache returns a file only for the data cache key built from hit.
    helper.diskCache = k -> ((DataCacheKey) k).sourceKey == hit ? cached : null;
    // The first loader returns no load data, so the generator must move on to the second.
    helper.fileLoaders.add((ModelLoader) new StreamLoader(null));
    helper.fileLoaders.add((ModelLoader) new StreamLoader(fetcher));
    helper.decodableClasses.add(String.class);
    List<Object> events = new ArrayList<>();
    DataCacheGenerator generator = new DataCacheGenerator(helper,
        new DataFetcherGenerator.FetcherReadyCallback() {
          @Override
          public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> f,
              DataSource source, Key attemptedKey) {
            events.addAll(Arrays.asList(sourceKey, data, source));
          }

          @Override
          public void onDataFetcherFailed(Key key, Exception e, DataFetcher<?> f, DataSource s) {
            events.addAll(Arrays.asList(key, e));
          }
        });
    // startNext skips missing, which has no cached file, finds hit, passes over the loader with no
    // fetcher and starts the fetcher.
    assertTrue(generator.startNext());
    fetcher.callback.onDataReady("data");
    // Data from the fetcher is reported with the source key hit, as coming from the data disk
    // cache.
    assertEquals(Arrays.asList(hit, "data", DataSource.DATA_DISK_CACHE), events);
    Exception failure = new Exception();
    fetcher.callback.onLoadFailed(failure);
    // A failure is reported against the same source key.
    assertEquals(Arrays.asList(hit, failure), events.subList(3, 5));
    generator.cancel();
    // The fetcher was loaded once with NORMAL priority and then cancelled.
    assertEquals(Arrays.asList("load NORMAL", "cancel"), fetcher.calls);
    // After cancel, startNext has nothing left to start and returns false.
    assertFalse(generator.startNext());
  }

  /** A loader for any model that hands out one fetcher, or none. */
  static class StreamLoader implements ModelLoader<Object, String> {
    final Fetcher fetcher;
    Object model;

    StreamLoader(Fetcher fetcher) {
      this.fetcher = fetcher;
    }

    @Override
    public LoadData<String> buildLoadData(Object model, int width, int height, Options options) {
      // Keeps the model so that a test can see what a delegating loader passed down.
      this.model = model;
      // Without a fetcher this returns null load data, which makes the generator try the next
      // loader.
      return fetcher == null ? null : new LoadData<>(fetcher);
    }

    @Override
    public boolean handles(Object model) {
      return true;
    }
  }

  @Test
  public void requestManagerBuilderFillsUnsetPartsAndKeepsSetOnes() {
    RequestManagerBuilder builder = new RequestManagerBuilder();
    builder.memoryCache = new LruResourceCache(1024);
    ImageLoader loader = builder.build(RuntimeEnvironment.getApplication());
    // The memory cache set on the builder is kept and shared with the engine, while unset parts
    // get defaults.
    assertSame(builder.memoryCache, loader.memoryCache);
    assertSame(builder.memoryCache, loader.engine.memoryCache);
    // An unset disk cache defaults to InternalCacheDiskCacheFactory.
    assertTrue(loader.engine.diskCacheFactory instanceof InternalCacheDiskCacheFactory);
    assertNotNull(loader.bitmapPool);
    assertNotNull(loader.arrayPool);
    assertTrue(loader.defaultRequestListeners.isEmpty());
    assertNotNull(loader.optionsFactory.create());
  }

  @Test
  public void streamUrlLoaderHandsAGlideUrlToTheGlideUrlLoader() throws Exception {
    StreamLoader glideLoader = new StreamLoader(new Fetcher());
    MultiModelLoaderFactory multi = new MultiModelLoaderFactory();
    multi.append(GlideUrl.class, InputStream.class, m -> (ModelLoader) glideLoader);
    URL url = new URL("http://localhost/a.png");
    // The URL is wrapped in a GlideUrl and handed to the loader registered for GlideUrl to
    // InputStream, so that loader's recorded model must equal a new wrapper of the same URL.
    new StreamUrlLoader.StreamUrlLoaderFactory().build(multi).buildLoadData(url, 1, 1, null);
    assertEquals(new GlideUrl(url), glideLoader.model);
  }
}
