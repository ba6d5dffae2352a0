package androidx.graphics.surface;

/**
 * Stand-in of the per-API-level factories of surface builders and transactions: the V29 ones serve
 * levels below 33, the V33 ones level 33 and up. The stand-in compositor is the same for both.
 */
public final class SurfaceControlImplFactory {
    private SurfaceControlImplFactory() {
    }

    public static SurfaceControlImpl.Builder createBuilderV29() {
        return new SurfaceControlImpl.Builder();
    }

    public static SurfaceControlImpl.Builder createBuilderV33() {
        return new SurfaceControlImpl.Builder();
    }

    public static SurfaceControlImpl.Transaction createTransactionV29() {
        return new SurfaceControlImpl.Transaction();
    }

    public static SurfaceControlImpl.Transaction createTransactionV33() {
        return new SurfaceControlImpl.Transaction();
    }
}
