/*
 * Checks the package-fragment helpers against two minimal providers. The optimized provider writes
 * one item into the destination and reports emptiness from whether that item is null. The plain
 * provider only lists its items. collectInto appends to the destination without clearing it and
 * keeps duplicates. isEmptyFor answers from the provider's own emptiness check when it has one,
 * and otherwise from whether the listed fragments are empty. A null provider or a null name is
 * rejected with NullPointerException.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import org.junit.Test;

public class QueryUtilsTest {
    private static PackageFragmentProviderOptimized filling(String item) {
        return new PackageFragmentProviderOptimized() {
            public void collectPackageFragments(FqName fqName, Collection destination) { destination.add(item); }
            public boolean isEmpty(FqName fqName) { return item == null; }
            // Returns null, so the items collected at 538 show that the optimized path writes
            // straight into the destination.
            public List getPackageFragments(FqName fqName) { return null; }
            public Collection getSubPackagesOf(FqName fqName, Function1 nameFilter) { return List.of(); }
        };
    }

    private static PackageFragmentProvider listing(Object... items) {
        return new PackageFragmentProvider() {
            public List getPackageFragments(FqName fqName) { return List.of(items); }
            public Collection getSubPackagesOf(FqName fqName, Function1 nameFilter) { return List.of(); }
        };
    }

    @Test
    public void collectsAndTestsEmptiness() {
        FqName fqName = new FqName("com.talvinia.board");
        List<Object> dest = new ArrayList<>(List.of("old"));
        QueryUtils.collectInto(filling("new"), fqName, dest);
        QueryUtils.collectInto(listing("a", "a"), fqName, dest);
        // The existing "old" entry stays first, and the duplicated "a" is kept twice.
        assertEquals(List.of("old", "new", "a", "a"), dest);
        assertTrue(QueryUtils.isEmptyFor(filling(null), fqName));
        assertFalse(QueryUtils.isEmptyFor(filling("x"), fqName));
        assertTrue(QueryUtils.isEmptyFor(listing(), fqName));
        assertFalse(QueryUtils.isEmptyFor(listing(1), fqName));
        assertThrows(NullPointerException.class, () -> QueryUtils.collectInto(null, fqName, dest));
        assertThrows(NullPointerException.class, () -> QueryUtils.isEmptyFor(filling("x"), null));
        assertThrows(NullPointerException.class, () -> QueryUtils.collectAll(listing(), null));
    }
}
