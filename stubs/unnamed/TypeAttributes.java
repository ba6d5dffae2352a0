package unnamed;

/** Stand-in of the type-system's type attributes. */
public interface TypeAttributes {
}
