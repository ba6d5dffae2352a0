/*
 * Throws IllegalStateException whose message is the given text followed by String.valueOf(value).
 */
package unnamed;

public final class ExceptionHelper {
    public static void fail(String message, Object value) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }
}
