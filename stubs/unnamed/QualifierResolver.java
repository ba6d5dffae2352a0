package unnamed;

/** Stand-in of the type-system's type-qualifier resolver. */
public interface QualifierResolver {
}
