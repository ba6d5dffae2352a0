package unnamed;

/**
 * Stand-in of Kotlin's default-arguments marker: a type only ever passed as null to the synthetic
 * constructors that fill in defaults.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
