package unnamed;

/** Stand-in of the redacted printer: c appends a redacted value's printed form, never its plain text. */
public final class pn8 {
    private pn8() {
    }

    public static void c(StringBuilder builder, String value) {
        builder.append("<redacted>");
    }
}
