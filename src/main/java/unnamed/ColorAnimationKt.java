/*
 * One static method fills in defaulted arguments from a bit mask and reuses a converter cached in
 * the composer. It then passes the value wrapped by dr0.k, with the resolved settings, to wh.f and
 * returns wh.f's fk8 result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ColorAnimationKt {

    public static final hi8 defaultSpec = li.j(0.0F, 0.0F, null, 7, null);

    public static final fk8 animateColor(
            long initialValue,
            final ki animationSpec,
            String label,
            Function1 finishedListener,
            kx0 composer,
            int changed,
            int defaultMask
    ) {
        // Bit 2 of defaultMask selects defaultSpec, bit 4 the label "ColorAnimation" and bit 8 a
        // null listener, while bit 1 is never checked. For example, defaultMask 6 defaults the
        // spec and label but keeps the passed listener.
        ki spec = (defaultMask & 2) != 0 ? defaultSpec : animationSpec;
        String resolvedLabel = (defaultMask & 4) != 0 ? "ColorAnimation" : label;
        finishedListener = (defaultMask & 8) != 0 ? null : finishedListener;
        if (yx0.J()) {
            yx0.R(-451899108, changed, -1, "androidx.compose.animation.animateColorAsState (SingleValueAnimation.kt:61)");
        }

        boolean invalid = composer.V(dr0.t(initialValue));
        Object cached = composer.D();
        // The converter is rebuilt and stored with t when V reports a change or D returns the
        // kx0.a_4.a() marker; otherwise the cached object is reused.
        if (invalid || cached == kx0.a_4.a()) {
            cached = ms0.a(dr0.b).invoke(dr0.t(initialValue));
            composer.t(cached);
        }

        uo9 typeConverter = (uo9) cached;
        dr0 targetValue = dr0.k(initialValue);
        // The flag values 2 to 8 are kept as they are, 16 to 64 become 128 to 512, 128 to 512
        // become 8192 to 32768, and 1024 to 4096 become 65536 to 262144. For example, changed 16
        // becomes 128.
        fk8 result = wh.f(
                targetValue,
                typeConverter,
                spec,
                null,
                resolvedLabel,
                finishedListener,
                composer,
                changed & 14 | changed << 3 & 896 | changed << 6 & 57344 | changed << 6 & 458752,
                8
        );

        // Q sits under the same J() check as the earlier R call, so the two calls run together or
        // not at all.
        if (yx0.J()) {
            yx0.Q();
        }

        return result;
    }
}
