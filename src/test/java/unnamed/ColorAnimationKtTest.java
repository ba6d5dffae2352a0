/*
 * Checks animateColor's parameter defaulting and the state it remembers in the composer slot. The
 * last argument is a mask of defaulted parameters. The slot class compares keys with V, returns
 * the stored value with D and stores a new value with t, counting each store in builds.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class ColorAnimationKtTest {
    /**
     * A one-slot composer. V reports whether the key differs from the last key and stores it, and
     * t counts every value written.
     */
    private static final class Slot implements kx0 {
        Object key, value = kx0.a_4.a();
        int builds;

        public boolean V(Object v) { boolean changed = !Objects.equals(key, v); key = v; return changed; }
        public Object D() { return value; }
        public void t(Object v) { builds++; value = v; }
    }

    @Test
    public void defaultsRememberedConverterAndTarget() {
        Slot composer = new Slot();
        ki spec = new hi8(0.5f, 200f, null);
        long red = 0xffff0000L << 32;
        Function1<Object, Unit> listener = color -> Unit.INSTANCE;
        // Mask 14 is 0b1110, which defaults the spec, label and listener arguments. So the passed
        // values are ignored and defaultSpec, the label "ColorAnimation" and a null listener are
        // used instead.
        wh.AnimatedState state = (wh.AnimatedState) ColorAnimationKt.animateColor(red, spec, "mine", listener, composer, 0, 14);
        assertSame(ColorAnimationKt.defaultSpec, state.animationSpec);
        assertEquals("ColorAnimation", state.label);
        assertNull(state.finishedListener);
        assertEquals(red, ((dr0) state.getValue()).value);

        // Mask 0 keeps the passed spec, label and listener. The upper bits change, but the
        // converter is reused and nothing new is stored, so builds stays 1.
        wh.AnimatedState kept = (wh.AnimatedState) ColorAnimationKt.animateColor(red | 0xff00L << 32, spec, "mine", listener, composer, 0, 0);
        assertSame(spec, kept.animationSpec);
        assertSame(listener, kept.finishedListener);
        assertEquals("mine", kept.label);
        assertSame(state.typeConverter, kept.typeConverter);
        assertEquals(1, composer.builds);

        // Setting the lower bits to 3 changes the color space, so a new converter is built and
        // stored, and builds reaches 2.
        wh.AnimatedState otherSpace = (wh.AnimatedState) ColorAnimationKt.animateColor(red | 3, spec, "mine", null, composer, 0, 0);
        assertEquals(3, otherSpace.typeConverter.colorSpace);
        assertEquals(2, composer.builds);
    }
}
