package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in of Kotlin's collection helpers: first gives a list's first element.
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static <T> T first(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }
}
