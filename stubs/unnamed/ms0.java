package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in of Compose's Color.VectorConverter: a function from colour space to converter. */
public final class ms0 {
    private ms0() {
    }

    public static Function1<Object, uo9> a(dr0.Companion companion) {
        return uo9::new;
    }
}
