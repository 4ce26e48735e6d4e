/*
 * nextByte returns the next element as a primitive, so the caller skips the boxed Object from
 * next.
 */
package unnamed;

import java.util.Iterator;

/** An iterator over bytes that can hand them out unboxed. */
public interface ByteCursor extends Iterator {
    byte nextByte();
}
