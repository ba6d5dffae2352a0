package unnamed;

/** Stand-in of the graphics layer type (types only). */
public interface LayerHandle {
}
