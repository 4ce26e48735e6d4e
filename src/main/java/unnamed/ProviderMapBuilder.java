/*
 * Collects key-to-provider entries in insertion order and rejects a null key or provider. A
 * repeated key replaces the earlier provider but keeps that entry's original position.
 */
package unnamed;

import java.util.LinkedHashMap;

import dagger.internal.Preconditions;
import com.google.common.collect.Maps;

/** Accumulates key-to-provider entries for a map. */
public class ProviderMapBuilder<K, V, V2> {

  public final LinkedHashMap<K, InstanceProvider<V>> providers;

  /**
   * The size only presizes the map to avoid rehashing; it does not cap the number of entries.
   */
  public ProviderMapBuilder(int size) {
    providers = Maps.newLinkedHashMapWithExpectedSize(size);
  }

  public ProviderMapBuilder<K, V, V2> put(K key, InstanceProvider<V> provider) {
    Preconditions.checkNotNull(key, "key");
    Preconditions.checkNotNull(provider, "provider");
    providers.put(key, provider);
    return this;
  }


}
