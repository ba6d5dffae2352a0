package unnamed;

/**
 * Stand-in of a sync fence: it wraps the fence's file descriptor, which b() hands to the compositor.
 */
public final class tt8 {
    private final int fileDescriptor;

    public tt8(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    public int b() {
        return this.fileDescriptor;
    }
}
