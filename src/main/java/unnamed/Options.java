package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

  /**
   * The digest walks this map by index, so its iteration order decides the bytes fed in.
   */
  public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  /**
   * The unchecked cast holds only if each value was stored with a matching option, as set()
   * enforces.
   */
  @SuppressWarnings("unchecked")
  public static <T> void updateDigest(
      Option<T> option, Object value, MessageDigest md) {
    option.update((T) value, md);
  }


  @Override
  public void updateDigest(MessageDigest md) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> option = values.keyAt(i);
      Object value = values.valueAt(i);
      updateDigest(option, value, md);
    }
  }

  /**
   * Returns the value for the given option or the default value if it is not present in this set of
   * options.
   *
   * @param option The {@link Option} to get the value for.
   */
  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // Uses containsKey, not a null check, so an explicitly stored null is returned instead of the
    // default.
    return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
  }

  /**
   * Overwrites any conflicting options in this set with the options in the given set.
   *
   * @param options The options to merge into this set.
   */
  public void merge(Options options) {
    values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
  }

  /**
   * Sets the new value of the given option, replacing any existing value.
   *
   * @param option      The {@link Option} to set the value for.
   * @param value       The new values.
   * @param <T>         The type of the value parameter and the option parameter.
   * @return This options object for chaining.
   */
  public <T> Options set(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Equality and hash use only the values map, the same data the digest covers.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }


}
