package unnamed;

/** Stand-in of Compose's IntSize helpers: width in the high 32 bits, height in the low 32 bits. */
public final class PackedSize {
    private PackedSize() {
    }

    public static boolean sizeEquals(long first, long second) {
        return first == second;
    }

    public static int sizeHash(long size) {
        return Long.hashCode(size);
    }

    public static String sizeToString(long size) {
        return (int) (size >> 32) + " x " + (int) size;
    }
}
