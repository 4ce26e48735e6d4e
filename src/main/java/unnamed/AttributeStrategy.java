/*
 * Keeps reusable bitmaps grouped by exact width, height and config. put and get each build a
 * pooled key from those three values and use it to store into, or take from, a grouped linked map,
 * and removeLast evicts through the same map. Lookup relies on the key's equals and hashCode, so a
 * request matches only a bitmap whose three attributes are all equal; nothing here matches by a
 * close or larger size. The static toKey methods format the same triple for logging and for the
 * key's toString.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

/**
 * A strategy for reusing {@link Bitmap}s that only matches bitmaps with the same width, height
 * and {@link Bitmap.Config}.
 */
public class AttributeStrategy implements SizeConfigStrategy {
  /**
   * Recycles key objects so that put and get reuse a key instead of allocating one; a key goes
   * back to this pool through its offer method.
   */
  public final AttributeKeyPool keyPool = new AttributeKeyPool();
  public final GroupedLinkedMap<AttributeKey, Bitmap> groupedMap = new GroupedLinkedMap<>();

  @Override
  public void put(Bitmap bitmap) {
    // The key comes from the bitmap's own dimensions and config, so a later get with equal values
    // lands in the same group.
    AttributeKey key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    groupedMap.put(key, bitmap);
  }

  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    AttributeKey key = keyPool.get(width, height, config);
    return groupedMap.get(key);
  }

  @Override
  public Bitmap removeLast() {
    return groupedMap.removeLast();
  }

  @Override
  public String logBitmap(Bitmap bitmap) {
    return toKey(bitmap);
  }

  @Override
  public String logBitmap(int width, int height, Bitmap.Config config) {
    return toKey(width, height, config);
  }

  @Override
  public int getSize(Bitmap bitmap) {
    return Util.getBitmapByteSize(bitmap);
  }

  @Override
  public String toString() {
    return "AttributeStrategy:\n  " + groupedMap;
  }

  /**
   * For example, width 100, height 50 and ARGB_8888 format as "[100x50], ARGB_8888".
   */
  public static String toKey(int width, int height, Bitmap.Config config) {
    return "[" + width + "x" + height + "], " + config;
  }

  public static String toKey(Bitmap bitmap) {
    return toKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }

  public static class AttributeKeyPool extends BaseKeyPool<AttributeKey> {
    /**
     * Takes a key from the base pool and overwrites all three fields, so a reused key carries no
     * values from its earlier use.
     */
    public AttributeKey get(int width, int height, Bitmap.Config config) {
      AttributeKey result = get();
      result.init(width, height, config);
      return result;
    }

    @Override
    public AttributeKey create() {
      return new AttributeKey(this);
    }
  }

  public static class AttributeKey implements Poolable {
    public final AttributeKeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public AttributeKey(AttributeKeyPool pool) {
      this.pool = pool;
    }

    public void init(int width, int height, Bitmap.Config config) {
      this.width = width;
      this.height = height;
      this.config = config;
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof AttributeKey) {
        AttributeKey other = (AttributeKey) o;
        // Configs compare by reference, which is exact for enum constants; two null configs count
        // as equal.
        return width == other.width && height == other.height && config == other.config;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: width 100, height 50 and a null config give 31*100+50 = 3150, then
      // 31*3150+0 = 97650.
      int result = width;

      result = 31 * result + height;
      result = 31 * result + (config != null ? config.hashCode() : 0);

      return result;
    }

    @Override
    public String toString() {
      return toKey(width, height, config);
    }

    /**
     * Returns this key to its pool, where a later get may reinitialize it, so a holder should not
     * keep using it after offering it.
     */
    @Override
    public void offer() {
      pool.put(this);
    }
  }
}
