/*
 * addAll feeds each remaining element of the iterator to add, which subclasses define, and returns
 * this so that calls can be chained.
 */
package unnamed;

import java.util.Iterator;

/** Collects elements for a list. */
public abstract class ListBuilder {
    public abstract ListBuilder add(Object element);

    public ListBuilder addAll(Iterator elements) {
        while (elements.hasNext()) {
            add(elements.next());
        }
        return this;
    }
}
