/*
 * Stores non-null elements in contents, filled up to size, and grows the array when it is full.
 */
package unnamed;

import java.util.Arrays;

/** A list builder that keeps its elements in a growing array. */
public abstract class ListBuilderBase<E> extends ListBuilder {
    public Object[] contents;
    public int size;

    public ListBuilderBase(int initialCapacity) {
        contents = new Object[initialCapacity];
    }

    public final void append(E element) {
        if (element == null) {
            throw new NullPointerException("at index " + size);
        }
        if (size == contents.length) {
            // Growing to size*2+1 also works from capacity 0, which goes to 1, then 3, then 7.
            contents = Arrays.copyOf(contents, size * 2 + 1);
        }
        contents[size++] = element;
    }
}
