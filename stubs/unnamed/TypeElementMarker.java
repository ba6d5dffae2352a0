package unnamed;

/** Stand-in of the type-system's marker for a type element. */
public interface TypeElementMarker {
}
