package unnamed;

/** Stand-in of the layout direction type (types only). */
public interface DirectionMode {
}
