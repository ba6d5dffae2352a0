package unnamed;

/**
 * Names one stroke across updates; equal ids name the same stroke.
 */
public final class StrokeId {
    public final long value;

    public StrokeId(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StrokeId && ((StrokeId) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }
}
