/*
 * A bounded free list: get hands out a pooled key or makes one through create, and put returns a
 * key for reuse. Keys come back as they were put.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/** Keeps up to MAX_SIZE spare keys so that lookups reuse them instead of allocating. */
public abstract class BaseKeyPool<T extends Poolable> {
  public static final int MAX_SIZE = 20;
  public final Queue<T> keyPool = new ArrayDeque<>(MAX_SIZE);

  public T get() {
    T result = keyPool.poll();
    // An empty pool falls back to create.
    return result != null ? result : create();
  }

  public void put(T key) {
    // Once 20 keys are held, any extra key is dropped.
    if (keyPool.size() < MAX_SIZE) {
      keyPool.offer(key);
    }
  }

  public abstract T create();
}
