package unnamed;

/** Stand-in of Compose's packed Color: t gives its colour space id (low 6 bits), k boxes it, b is the companion. */
public final class dr0 {
    public static final Companion b = new Companion();
    public final long value;

    private dr0(long value) {
        this.value = value;
    }

    public static int t(long value) {
        return (int) (value & 0x3fL);
    }

    public static dr0 k(long value) {
        return new dr0(value);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
