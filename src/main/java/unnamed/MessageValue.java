/*
 * Adds byte output and its size on top of default-instance access.
 */
package unnamed;

/** A parsed message that can be written out as bytes. */
public interface MessageValue extends MessageType {
    ByteSequence toBytes();

    int getSerializedSize();
}
