package unnamed;

/** Stand-in of Kotlin's failed-requirement helper: always throws IllegalArgumentException. */
public final class z90 {
    private z90() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
