package unnamed;

/** Stand-in of Compose's AnimationSpec functions; j is spring(...) with Kotlin's default mask. */
public final class li {
    private li() {
    }

    public static hi8 j(float dampingRatio, float stiffness, Object visibilityThreshold, int mask, Object marker) {
        // Defaults: no bounce (1), medium stiffness (1500), no visibility threshold.
        return new hi8((mask & 1) != 0 ? 1.0F : dampingRatio, (mask & 2) != 0 ? 1500.0F : stiffness, (mask & 4) != 0 ? null : visibilityThreshold);
    }
}
