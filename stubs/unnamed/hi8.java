/*
 * Compared by identity; Compose's SpringSpec compares fields.
 */
package unnamed;

/** Stand-in of Compose's SpringSpec: a spring animation spec. */
public final class hi8 implements ki {
    public final float dampingRatio;
    public final float stiffness;
    public final Object visibilityThreshold;

    public hi8(float dampingRatio, float stiffness, Object visibilityThreshold) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.visibilityThreshold = visibilityThreshold;
    }
}
