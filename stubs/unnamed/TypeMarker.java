package unnamed;

/** Stand-in of the type-system's type marker. */
public interface TypeMarker {
}
