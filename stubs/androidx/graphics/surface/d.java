package androidx.graphics.surface;

/**
 * Stand-in of the per-API-level factories of surface builders and transactions: a() and c() serve
 * levels below 33, b() and d() level 33 and up. The stand-in compositor is the same for both.
 */
public final class d {
    private d() {
    }

    public static final class a {
        private a() {
        }

        public static androidx.graphics.surface.a.a_2 a() {
            return new androidx.graphics.surface.a.a_2();
        }

        public static androidx.graphics.surface.a.a_2 b() {
            return new androidx.graphics.surface.a.a_2();
        }

        public static androidx.graphics.surface.a.b c() {
            return new androidx.graphics.surface.a.b();
        }

        public static androidx.graphics.surface.a.b d() {
            return new androidx.graphics.surface.a.b();
        }
    }
}
