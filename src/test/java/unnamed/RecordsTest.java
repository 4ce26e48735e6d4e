/*
 * Plain JUnit tests, with no Android runtime, for small record types. Elf64Entry reads one
 * fixed-size entry through a Reader in the byte order set by a Layout, and Mp4BoxFactory chooses a
 * box class from a type string. LazyValueHolder holds a message along with its serialized bytes,
 * and ZipEntryRecord compares by content.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.Test;

public class RecordsTest {
    @Test
    public void elf64EntryReadsItsSlotInTheLayoutsByteOrder() throws Exception {
        // Buffer writes are big-endian; the entry at index 1 starts at offset 64, with value at
        // 64, address at 72, size at 80 and info at 104.
        ByteBuffer data = ByteBuffer.allocate(112).order(ByteOrder.BIG_ENDIAN);
        data.putInt(64, 0xFFFFFFFE).putLong(72, 2).putLong(80, 3).putLong(104, 4);
        File file = File.createTempFile("elf", ".so");
        Files.write(file.toPath(), data.array());
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            Elf64Entry entry = new Elf64Entry(new Reader(in.getChannel()), new Layout(true, 16, 48), 1);
            // The 32-bit value is read as unsigned, so 0xFFFFFFFE comes back as 4294967294 rather
            // than −2.
            assertEquals(0xFFFFFFFEL, entry.value);
            assertEquals(2, entry.address);
            assertEquals(3, entry.size);
            assertEquals(4, entry.info);
            Layout little = new Layout(false, 16, 48);
            // The little-endian layout reads the same eight bytes in reverse, so a big-endian 2
            // comes back as 2 shifted left by 56 bits.
            assertEquals(2L << 56, new Elf64Entry(new Reader(in.getChannel()), little, 1).address);
        }
        file.delete();
    }

    @Test
    public void mp4BoxFactoryPicksTheBoxByType() {
        assertTrue(Mp4BoxFactory.INSTANCE.create("moov", null, null) instanceof MoovBox);
        // An empty type with "moov" as the third argument gives an EmptyBox, while any other type
        // keeps its name.
        assertTrue(Mp4BoxFactory.INSTANCE.create("", null, "moov") instanceof EmptyBox);
        assertEquals("trak", Mp4BoxFactory.INSTANCE.create("trak", null, "moov").type);
    }

    /**
     * A minimal MessageValue whose serialized size is its text length; the rawValue assertion
     * relies on its equals.
     */
    static final class Message implements MessageValue {
        final String text;

        Message(String text) { this.text = text; }
        public ByteSequence toBytes() { return new ByteSequence(text.getBytes()); }
        public int getSerializedSize() { return text.length(); }
        public MessageValue getDefaultInstance() { return new Message(""); }
        public boolean equals(Object o) { return o instanceof Message && ((Message) o).text.equals(text); }
    }

    @Test
    public void lazyValueHolderSerializesLazilyAndReplaces() {
        LazyValueHolder holder = new LazyValueHolder();
        assertEquals(0, holder.getSize());
        // The first replace has no old value to return.
        assertNull(holder.replaceValue(new Message("ab")));
        assertEquals(2, holder.getSize());
        assertEquals(new ByteSequence("ab".getBytes()), holder.getValue());
        Message old = (Message) holder.replaceValue(new Message("xyz"));
        assertEquals("ab", old.text);
        assertEquals(3, holder.getValue().size());
        // A holder with a value is not equal to an empty one.
        assertNotEquals(holder, new LazyValueHolder());
        LazyValueHolder empty = new LazyValueHolder();
        holder.replaceValue(new Message(""));
        // Replacing the value with an empty message makes the holder equal to a new one, and after
        // the comparison the new holder's raw value equals an empty message.
        assertEquals(holder, empty);
        assertEquals(new Message(""), empty.rawValue);
    }

    @Test
    public void zipEntryRecordComparesByContent() {
        ZipEntryRecord a = ZipEntryRecord.create("dir/", 5, 0, false, new byte[] {1}, true);
        // The constructor takes the last flag and the extra bytes in the opposite order to create,
        // yet both builds must be equal and share a hash.
        ZipEntryRecord b = new ZipEntryRecord("dir/", 5, 0, false, true, new byte[] {1});
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A name ending in "/" marks a directory, and method 0 is the ZIP stored method.
        assertTrue(a.isDirectory() && a.isStored() && a.isEndOfArchive());
        // Changing only the method to 8 makes the records unequal.
        assertNotEquals(a, ZipEntryRecord.create("dir/", 5, 8, false, new byte[] {1}, true));
        assertFalse(new ZipEntryRecord().isDirectory());
    }
}
