/*
 * Looks for original source data in the disk cache and starts a fetch for it. startNext walks the
 * cache keys in order, resolves each one to a cache file through a key that combines it with the
 * request signature, and tries that file's model loaders until one yields load data whose data
 * class has a load path. The started fetcher reports back through onDataReady or onLoadFailed,
 * which forward to the owner's callback tagged as data disk cache. The index fields persist
 * between calls, so a later startNext resumes with the next loader or key.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Generates {@link DataFetcher DataFetchers} from cache files that contain original unmodified
 * source data.
 */
public class DataCacheGenerator implements
    DataFetcherGenerator, DataFetcher.Callback<Object> {

  public final List<Key> sourceKeys;
  public final DecodeHelper<?> helper;
  public final DataFetcherGenerator.FetcherReadyCallback callback;

  /**
   * Starts at -1 so the first pre-increment in startNext selects key 0.
   */
  public int sourceIdIndex = -1;
  public Key sourceKey;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public DataCacheGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback cb) {
    this(helper.getCacheKeys(), helper, cb);
  }

  public DataCacheGenerator(List<Key> cacheKeys, DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback cb) {
    this.sourceKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  @Override
  public boolean startNext() {
    // Moves to the next key while no loaders are known or all have been tried. A key with no
    // cached file keeps the previous, exhausted loader list, so the loop simply continues.
    while (modelLoaders == null || !hasNextModelLoader()) {
      sourceIdIndex++;
      if (sourceIdIndex >= sourceKeys.size()) {
        return false;
      }

      Key sourceId = sourceKeys.get(sourceIdIndex);
      Key originalKey = new DataCacheKey(sourceId, helper.getSignature());
      cacheFile = helper.getDiskCache().get(originalKey);
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        modelLoaders = helper.getModelLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    // Cleared so that cancel sees no load data from an earlier attempt while new loaders are
    // tried.
    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          modelLoader.buildLoadData(
              cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
      // A loader may return null or produce data the helper cannot decode; both cases move on to
      // the next loader. Running out of loaders returns false, and the next call then advances to
      // the next key.
      if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
        started = true;
        loadData.fetcher.loadData(helper.getPriority(), this);
      }
    }
    return started;
  }

  public final boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // Read once into a local because loadData is volatile and may be replaced between the null
    // check and the cancel call.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE,
        sourceKey);
  }

  @Override
  public void onLoadFailed(Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
