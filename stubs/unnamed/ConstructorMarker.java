package unnamed;

/** Stand-in of Kotlin's default-constructor marker; only ever passed as null. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
