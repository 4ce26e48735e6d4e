/*
 * List builder whose add and addAll hand off to ListBuilderBase and return this, so calls can be
 * chained.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableListBuilder<E> extends ListBuilderBase<E> {
    public ImmutableListBuilder() {
        this(4);
    }

    public ImmutableListBuilder(int capacity) {
        super(4);
    }

    @Override
    public final ListBuilder addAll(Iterator it) {
        super.addAll(it);
        return this;
    }

    @Override
    public final ListBuilder add(Object element) {
        super.append((E) element);
        return this;
    }
}
