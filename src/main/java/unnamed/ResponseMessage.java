/*
 * The outer class cannot be instantiated from outside and serves as a namespace for Writer, which
 * appends checked byte ranges to an in-memory stream.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistry;

import java.io.ByteArrayOutputStream;

/** A response message, built by its Writer. */
public final class ResponseMessage {
    private ResponseMessage() {
    }

    /** Collects the bytes of a response message. */
    public static final class Writer {
        public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        public void write(byte[] data, int offset, int length, ExtensionRegistry registry)
                throws InvalidProtocolException {
            // Offset 2 and length 5 on a 6-byte array end at 7, past 6, so this throws instead of
            // copying.
            if (offset < 0 || length < 0 || offset + length > data.length) {
                throw new InvalidProtocolException("Range " + offset + "+" + length + " outside " + data.length);
            }
            bytes.write(data, offset, length);
        }
    }
}
