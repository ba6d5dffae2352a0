/*
 * Marker interface that adds no members to SurfaceContract.
 */
package unnamed;

public interface InkSurface extends SurfaceContract {
}
