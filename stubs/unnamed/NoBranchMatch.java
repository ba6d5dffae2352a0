package unnamed;

/**
 * Stand-in of Kotlin's exhaustive-when failure: signal throws, as no branch matched a value that
 * one branch should have.
 */
public final class NoBranchMatch extends RuntimeException {
    public NoBranchMatch() {
        super("no branch matched");
    }

    public static void signal() {
        throw new NoBranchMatch();
    }
}
