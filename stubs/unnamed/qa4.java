package unnamed;

/** Stand-in of the base class of SecretValue: built with the marker constructor; c() gives the value's text. */
public abstract class qa4 {
    protected qa4(ConstructorMarker marker) {
    }

    public abstract String c();
}
