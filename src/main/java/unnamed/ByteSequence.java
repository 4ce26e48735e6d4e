/*
 * Copies the array on construction, so later changes to the caller's array never reach it.
 * Equality and the hash both come from the byte contents.
 */
package unnamed;

import java.util.Arrays;

/** An immutable sequence of bytes, equal to another with the same bytes. */
public final class ByteSequence {
    /**
     * One shared instance with size 0.
     */
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
