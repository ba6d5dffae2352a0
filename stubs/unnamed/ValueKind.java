package unnamed;

/** Stand-in of a serialization library's primitive kind; ShortKind is the kind of Short. */
public abstract class ValueKind {
    public static final class ShortKind extends ValueKind {
        public static final ShortKind INSTANCE = new ShortKind();

        private ShortKind() {
        }
    }
}
