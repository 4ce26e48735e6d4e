/*
 * Base byte cursor that boxes nextByte for next and rejects remove with
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class ByteCursorBase implements ByteCursor {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextByte();
    }
}
