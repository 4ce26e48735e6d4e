/*
 * Copies the items array, so length stays fixed. getArgument throws ArrayIndexOutOfBoundsException
 * outside the range 0 to length - 1.
 */
package unnamed;

/** A candidate: the items that an argument may support. */
public final class Candidate {
    public final int length;
    private final Object[] items;

    public Candidate(Object... items) {
        this.items = items.clone();
        this.length = items.length;
    }

    public Object getArgument(int index) {
        return items[index];
    }
}
