package unnamed;

/**
 * Stand-in of Kotlin's use { } ending: closes the resource; a failure while closing after an
 * earlier failure is added to it as suppressed instead of replacing it. Like Kotlin, it declares
 * no checked exceptions and lets a failure of close() through unchanged.
 */
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                Closeables.<RuntimeException>rethrow(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void rethrow(Throwable failure) throws E {
        throw (E) failure;
    }
}
