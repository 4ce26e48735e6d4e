/*
 * Starts fetchers for one source; startNext reports whether one started, and the callback names
 * the fetcher and keys that delivered data or failed.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

/** Tries the model loaders of one source in turn until a fetcher starts. */
public interface DataFetcherGenerator {
  /** Returns true if a fetcher was started. */
  boolean startNext();

  void cancel();

  /** Told which fetcher delivered data or failed. */
  interface FetcherReadyCallback {
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher,
        DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
        DataSource dataSource);
  }
}
