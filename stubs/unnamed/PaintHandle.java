package unnamed;

/** Stand-in of the drawing paint type (types only). */
public interface PaintHandle {
}
