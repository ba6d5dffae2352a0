package unnamed;

/** Stand-in of the type-system's type factory. */
public interface TypeFactory {
}
