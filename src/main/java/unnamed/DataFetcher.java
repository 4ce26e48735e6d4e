/*
 * Loads data of getDataClass at a given priority, reports the data or the failure through its
 * callback, and can be cancelled.
 */
package unnamed;

import com.bumptech.glide.Priority;

/** Loads one piece of data and hands it to a callback. */
public interface DataFetcher<T> {
  void loadData(Priority priority, Callback<? super T> callback);

  void cancel();

  Class<T> getDataClass();

  /** Told when the data is loaded or the load failed. */
  interface Callback<T> {
    void onDataReady(T data);

    void onLoadFailed(Exception e);
  }
}
