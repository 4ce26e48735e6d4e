/*
 * Wraps an iterator and passes every element it returns through convert, while hasNext and remove
 * go straight to the delegate.
 */
package unnamed;

import java.util.Iterator;

/** An iterator that converts each element of its delegate. */
public abstract class ConvertingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> delegate;

    public ConvertingIterator(Iterator<? extends F> delegate) {
        // Rejects a null delegate at construction rather than on the first call.
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    public abstract T convert(F from);

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final T next() {
        return convert(delegate.next());
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
