package unnamed;

/** Stand-in of the drawing canvas type (types only). */
public interface CanvasHandle {
}
