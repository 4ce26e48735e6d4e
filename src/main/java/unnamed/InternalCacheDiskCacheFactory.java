/*
 * Builds a disk cache lookup under the app's cache folder. Each key is hashed with SHA-256, and
 * the 32-byte digest is written as 64 hex characters to form the file name. The file is returned
 * only if it already exists.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.util.Util;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A disk cache in the app's internal cache folder, one file per key named by its SHA-256. */
public final class InternalCacheDiskCacheFactory implements DiskCache.Factory {
  public static final String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";
  public final Context context;

  public InternalCacheDiskCacheFactory(Context context) {
    this.context = context;
  }

  @Override
  public DiskCache build() {
    final File directory = new File(context.getCacheDir(), DEFAULT_DISK_CACHE_DIR);
    return new DiskCache() {
      @Override
      public File get(Key key) {
        File file = new File(directory, safeKey(key));
        // A missing file counts as a miss and gives null; nothing here creates the folder.
        return file.exists() ? file : null;
      }
    };
  }

  public static String safeKey(Key key) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      key.updateDigest(md);
      return Util.sha256BytesToHex(md.digest());
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must support SHA-256, so this path is not expected to run; the checked
      // exception is turned into an unchecked one.
      throw new IllegalStateException(e);
    }
  }
}
