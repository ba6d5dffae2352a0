package unnamed;

/**
 * Stand-in of Kotlin's progression helper: the last value start, start + step, ... reaches without
 * passing end; when start is already past end it is end itself, so a loop from start is skipped.
 */
public final class Progressions {
    private Progressions() {
    }

    public static int lastElement(int start, int end, int step) {
        if (step > 0) {
            return start >= end ? end : end - Math.floorMod(end - start, step);
        }
        if (step < 0) {
            return start <= end ? end : end + Math.floorMod(start - end, -step);
        }
        throw new IllegalArgumentException("Step is zero.");
    }
}
