package unnamed;

/** Stand-in of the surface interface InkSurface extends (types only). */
public interface SurfaceContract {
}
