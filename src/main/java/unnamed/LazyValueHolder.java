/*
 * Holds a message value lazily alongside a cached byte form; the bytes are derived from the
 * message on the first getValue and then reused. Both fields are volatile, and the compute steps
 * use double-checked locking on this, so threads see fully assigned values. replaceValue swaps the
 * message and clears the cache, so the next getValue recomputes the bytes.
 */
package unnamed;

public class LazyValueHolder {

    static {
        ExtensionSupport.ensureLoaded();
    }

    public volatile MessageValue rawValue;

    public volatile ByteSequence cachedValue;

    /**
     * The fast path reads the cache without locking; the second check inside the lock stops two
     * threads from both serializing.
     */
    public final ByteSequence getValue() {
        if (cachedValue != null) {
            return cachedValue;
        }

        synchronized (this) {
            if (cachedValue != null) {
                return cachedValue;
            }
            // With no message the bytes become the empty sequence, so a fresh holder reads as
            // empty rather than null.
            if (rawValue == null) {
                cachedValue = ByteSequence.EMPTY;
            } else {
                cachedValue = rawValue.toBytes();
            }
            return cachedValue;
        }
    }

    /**
     * Uses the cached byte length, else the message's serialized size, else 0; it never computes
     * or caches anything.
     */
    public final int getSize() {
        if (cachedValue != null) {
            return cachedValue.size();
        }
        if (rawValue != null) {
            return rawValue.getSerializedSize();
        }
        return 0;
    }

    /**
     * Stores toSet only when no message is held and returns whichever message is held afterwards,
     * so an existing message wins over toSet.
     */
    public final MessageValue getOrSet(MessageValue toSet) {
        if (rawValue == null) {
            synchronized (this) {
                if (rawValue == null) {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        rawValue = toSet;
                        cachedValue = ByteSequence.EMPTY;
                    } catch (InvalidMessageException e) {
                        rawValue = toSet;
                        cachedValue = ByteSequence.EMPTY;
                    }
                }
            }
        }

        return rawValue;
    }

    /**
     * Returns the previous message, possibly null; clearing the cache forces getValue to
     * reserialize the new value.
     */
    public final MessageValue replaceValue(MessageValue value) {
        MessageValue originalValue = rawValue;

        cachedValue = null;
        rawValue = value;

        return originalValue;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LazyValueHolder)) {
            return false;
        }

        LazyValueHolder other = (LazyValueHolder) o;

        final MessageType rawValue = this.rawValue;
        final MessageType otherRawValue = other.rawValue;

        // Two holders without messages compare by bytes, and two with messages compare by message
        // equality. If only one holds a message, the other is filled through getOrSet with that
        // message's default instance before comparing, so equals can change the state of the
        // holder that lacked one.
        if (rawValue == null && otherRawValue == null) {
            return getValue().equals(other.getValue());
        } else if (rawValue != null && otherRawValue != null) {
            return rawValue.equals(otherRawValue);
        } else if (rawValue != null) {
            return rawValue.equals(other.getOrSet(rawValue.getDefaultInstance()));
        } else {
            return getOrSet(otherRawValue.getDefaultInstance()).equals(otherRawValue);
        }
    }

    /**
     * A constant hash stays consistent with equals, because equal holders may hold different
     * forms; the cost is that every instance collides in hash tables.
     */
    public int hashCode() {
        return 1;
    }
}
