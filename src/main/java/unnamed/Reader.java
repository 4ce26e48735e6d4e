/*
 * Reads 4- and 8-byte numbers at absolute file offsets with positional channel reads, so the
 * channel's own position never moves. The caller's buffer sets the byte order and needs room for
 * at least eight bytes when readLong is used.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads numbers at given offsets of a file, in the byte order of the buffer it is given. */
public final class Reader {
    private final FileChannel channel;

    public Reader(FileChannel channel) {
        this.channel = channel;
    }

    /** An unsigned 32-bit word. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        // Masking treats the top bit as magnitude, so bytes FF FF FF FF give 4294967295 instead of
        // -1.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        // A positional read may fill only part of the buffer, so it repeats at the advanced
        // offset; end of file before length bytes throws.
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) == -1) {
                throw new EOFException();
            }
        }
        buffer.position(0);
    }
}
