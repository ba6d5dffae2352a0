package unnamed;

import java.util.Collections;
import java.util.List;

/** Stand-in of Kotlin's collection helpers. */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static List emptyList() {
        return Collections.emptyList();
    }
}
