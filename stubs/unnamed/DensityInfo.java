package unnamed;

/** Stand-in of the drawing density type (types only). */
public interface DensityInfo {
}
