/*
 * Each getter throws a NullPointerException (via throw null) instead of returning.
 */
package unnamed;

public class StubProvider {
    public int getSize() {
        throw null;
    }

    public int getOffset() {
        throw null;
    }

    public String getTitle() {
        throw null;
    }
}
