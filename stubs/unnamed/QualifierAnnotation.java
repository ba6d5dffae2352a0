package unnamed;

/** Stand-in of the type-system's annotation that may qualify nullability. */
public interface QualifierAnnotation {
}
