/*
 * Holds one decode's inputs in public fields that the caller fills before use, and answers queries
 * about them; until set, signature and diskCache are null, width and height are 0, and options and
 * priority are fresh defaults.
 */
package unnamed;

import com.bumptech.glide.Priority;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What one decode needs: its keys, size, options, disk cache and the loaders for cache files. */
public class DecodeHelper<Transcode> {
  public final List<Key> cacheKeys = new ArrayList<>();
  public final List<ModelLoader<File, ?>> fileLoaders = new ArrayList<>();
  /** The data classes that a decode path exists for. */
  public final Set<Class<?>> decodableClasses = new HashSet<>();
  public Key signature;
  public DiskCache diskCache;
  public int width;
  public int height;
  public Options options = new Options();
  public Priority priority = Priority.NORMAL;

  public List<Key> getCacheKeys() {
    // Returns the live list, so changes made through it change this helper's keys.
    return cacheKeys;
  }

  public Key getSignature() {
    return signature;
  }

  public DiskCache getDiskCache() {
    return diskCache;
  }

  /** The loaders that handle the given cache file, in order. */
  public List<ModelLoader<File, ?>> getModelLoaders(File file) {
    // Keeps the order of fileLoaders and returns an empty list when no loader handles the file.
    List<ModelLoader<File, ?>> result = new ArrayList<>();
    for (ModelLoader<File, ?> loader : fileLoaders) {
      if (loader.handles(file)) {
        result.add(loader);
      }
    }
    return result;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public Options getOptions() {
    return options;
  }

  public boolean hasLoadPath(Class<?> dataClass) {
    return decodableClasses.contains(dataClass);
  }

  public Priority getPriority() {
    return priority;
  }
}
