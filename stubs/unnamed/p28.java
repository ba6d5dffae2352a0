package unnamed;

/** Stand-in of the type descriptor a SecretValue may carry; isInline tells whether it is an inline type. */
public interface p28 {
    boolean isInline();
}
