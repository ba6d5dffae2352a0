package unnamed;

/** Stand-in of Compose's Composer: V is changed(value), D rememberedValue(), t updateRememberedValue(value). */
public interface kx0 {
    boolean V(Object value);

    Object D();

    void t(Object value);

    /** Companion; a() is the marker of an empty slot. */
    final class a_4 {
        private static final Object EMPTY = new Object();

        private a_4() {
        }

        public static Object a() {
            return EMPTY;
        }
    }
}
