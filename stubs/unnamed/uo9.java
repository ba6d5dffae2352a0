package unnamed;

/** Stand-in of Compose's TwoWayConverter for colours; no frames run here, so it only keeps its colour space. */
public final class uo9 {
    public final Object colorSpace;

    public uo9(Object colorSpace) {
        this.colorSpace = colorSpace;
    }
}
