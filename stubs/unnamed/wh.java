package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in of Compose's animateValueAsState (f): no frames run here, so the state holds the target
 * with the converter, spec, label and listener the animation would use.
 */
public final class wh {
    private wh() {
    }

    public static fk8 f(Object targetValue, uo9 typeConverter, ki animationSpec, Object visibilityThreshold, String label, Function1 finishedListener, kx0 composer, int changed, int defaultMask) {
        return new AnimatedState(targetValue, typeConverter, animationSpec, label, finishedListener);
    }

    public static final class AnimatedState implements fk8 {
        public final Object value;
        public final uo9 typeConverter;
        public final ki animationSpec;
        public final String label;
        public final Function1 finishedListener;

        AnimatedState(Object value, uo9 typeConverter, ki animationSpec, String label, Function1 finishedListener) {
            this.value = value;
            this.typeConverter = typeConverter;
            this.animationSpec = animationSpec;
            this.label = label;
            this.finishedListener = finishedListener;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }
}
