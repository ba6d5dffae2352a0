package unnamed;

/** Stand-in of Kotlin's Intrinsics equality check: null-safe equals. */
public final class IntrinsicsHelper {
    private IntrinsicsHelper() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
