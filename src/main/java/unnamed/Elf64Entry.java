package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Entry extends Section {
    public Elf64Entry(Reader reader, Layout layout, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entries sit at fixed strides after the layout offset: offset 64, stride 48 and index 2
        // give 160, so the fields are read at 160, 168, 176 and 200.
        long entryOffset = layout.offset + index * layout.stride;
        this.value = reader.readWord(buffer, entryOffset);
        this.address = reader.readLong(buffer, 8 + entryOffset);
        this.size = reader.readLong(buffer, 16 + entryOffset);
        this.info = reader.readLong(buffer, entryOffset + 40);
    }
}
