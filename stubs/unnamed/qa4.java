package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Stand-in of the base class of SecretValue: built with the marker constructor; c() gives the value's text. */
public abstract class qa4 {
    protected qa4(DefaultConstructorMarker marker) {
    }

    public abstract String c();
}
