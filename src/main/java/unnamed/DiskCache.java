/*
 * Looks up files by key; a Factory builds the cache itself.
 */
package unnamed;

import java.io.File;

/** Files on disk, found by key. */
public interface DiskCache {
  /** Returns the file kept for the key, or null. */
  File get(Key key);

  /** Makes the disk cache. */
  interface Factory {
    DiskCache build();
  }
}
