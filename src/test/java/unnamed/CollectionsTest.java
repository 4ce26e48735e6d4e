package unnamed;

import static org.junit.Assert.*;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import org.junit.Test;

public class CollectionsTest {
    @Test
    public void entryIteratorWalksListThenMapAndRemovesOnlyAfterNext() {
        EntryMap<String, Integer> map = new EntryMap<>();
        map.entries.add(new SimpleEntry<>("a", 1));
        map.entries.add(new SimpleEntry<>("b", 2));
        map.overflow.put("c", 3);
        EntryIterator it = new EntryIterator(map);
        assertThrows(IllegalStateException.class, it::remove);
        assertEquals("a=1", it.next().toString());
        it.remove();
        assertThrows(IllegalStateException.class, it::remove);
        assertEquals("b=2", it.next().toString());
        assertEquals("c=3", it.next().toString());
        it.remove();
        assertFalse(it.hasNext());
        assertEquals(1, map.entries.size());
        assertTrue(map.overflow.isEmpty());
        assertEquals(2, map.modCount);
    }

    @Test
    public void convertingListIteratorConvertsBothWays() {
        ListIterator<Integer> source = Arrays.asList(1, 2).listIterator();
        ConvertingListIterator<Integer, String> it = new ConvertingListIterator<Integer, String>(source) {
            @Override
            public String convert(Integer from) {
                return "#" + from;
            }
        };
        assertEquals("#1", it.next());
        assertEquals("#2", it.next());
        assertEquals(1, it.previousIndex());
        assertEquals("#2", it.previous());
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
    }

    @Test
    public void immutableListBuilderGrowsAndRejectsNull() {
        ImmutableListBuilder<String> builder = new ImmutableListBuilder<>();
        builder.add("a").addAll(Arrays.asList("b", "c", "d", "e").iterator());
        assertEquals(5, builder.size);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"),
                Arrays.asList(builder.contents).subList(0, 5));
        assertThrows(NullPointerException.class, () -> builder.add(null));
    }

    @Test
    public void byteCursorBoxesAndRefusesRemove() {
        Iterator<Integer> bytes = Arrays.asList(7, -1).iterator();
        ByteCursorBase cursor = new ByteCursorBase() {
            public boolean hasNext() {
                return bytes.hasNext();
            }

            public byte nextByte() {
                return bytes.next().byteValue();
            }
        };
        List<Object> read = new ArrayList<>();
        while (cursor.hasNext()) read.add(cursor.next());
        assertEquals(Arrays.asList((byte) 7, (byte) -1), read);
        assertThrows(UnsupportedOperationException.class, cursor::remove);
    }
}
