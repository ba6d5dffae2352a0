package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class QueryUtilsTest {
    private static ea6 filling(String item) {
        return new ea6() {
            public void a(y43 context, Collection destination) { destination.add(item); }
            public boolean b(y43 context) { return item == null; }
            public Collection c(y43 context) { return null; }
        };
    }

    @Test
    public void collectsAndTestsEmptiness() {
        y43 ctx = new y43() {};
        List<Object> dest = new ArrayList<>(List.of("old"));
        QueryUtils.collectInto(filling("new"), ctx, dest);
        QueryUtils.collectInto(context -> List.of("a", "a"), ctx, dest);
        assertEquals(List.of("old", "new", "a", "a"), dest);
        assertTrue(QueryUtils.isEmptyFor(filling(null), ctx));
        assertFalse(QueryUtils.isEmptyFor(filling("x"), ctx));
        assertTrue(QueryUtils.isEmptyFor(context -> List.of(), ctx));
        assertFalse(QueryUtils.isEmptyFor(context -> List.of(1), ctx));
        assertThrows(NullPointerException.class, () -> QueryUtils.collectInto(null, ctx, dest));
        assertThrows(NullPointerException.class, () -> QueryUtils.isEmptyFor(filling("x"), null));
        assertThrows(NullPointerException.class, () -> QueryUtils.collectAll(context -> List.of(), null));
    }
}
