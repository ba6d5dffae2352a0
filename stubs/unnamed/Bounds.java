package unnamed;

/** Stand-in of a geometry value (rect/path) returned by a text layout and used as popup anchor bounds. */
public interface Bounds {
}
