/*
 * Adapts a ListIterator of F into a ListIterator of T: previous() passes each element through
 * convert(), and index queries go straight to the delegate. add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ConvertingListIterator<F, T> extends ConvertingIterator<F, T> implements ListIterator<T> {
    public ConvertingListIterator(ListIterator<? extends F> delegate) {
        super(delegate);
    }

    @Override
    public void add(T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        // The cast holds because the constructor accepts only a ListIterator as delegate.
        return ((ListIterator) this.delegate).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override
    public final T previous() {
        return convert((F) ((ListIterator) this.delegate).previous());
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) this.delegate).previousIndex();
    }

    @Override
    public void set(T t) {
        throw new UnsupportedOperationException();
    }
}
