package unnamed;

/** Stand-in of a Java annotation that may qualify nullability. */
public interface JavaAnnotation extends QualifierAnnotation {
    boolean isTypeUse();
}
