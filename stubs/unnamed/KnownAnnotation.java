package unnamed;

/** Stand-in of a known nullability annotation. */
public interface KnownAnnotation extends QualifierAnnotation {
    boolean isNullableMarker();
}
