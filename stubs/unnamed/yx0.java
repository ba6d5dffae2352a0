package unnamed;

import java.util.ArrayDeque;

/** Stand-in of Compose's composition tracer: J is "tracing on", R opens a section, Q closes it. */
public final class yx0 {
    public static volatile boolean tracing;
    private static final ArrayDeque<String> sections = new ArrayDeque<>();

    private yx0() {
    }

    public static boolean J() {
        return tracing;
    }

    public static synchronized void R(int key, int dirty1, int dirty2, String info) {
        sections.push(info);
    }

    public static synchronized void Q() {
        sections.pop();
    }
}
