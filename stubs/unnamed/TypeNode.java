package unnamed;

/** Stand-in of the type-system's type (KotlinType): annotations, unwrapped form, nullability and classifier. */
public abstract class TypeNode implements TypeMarker {
    public abstract AnnotationSet getAnnotations();

    public abstract UnwrappedTypeNode unwrap();

    public abstract boolean isMarkedNullable();

    /** The declaration the type refers to (a ClassItem for a class type). */
    public abstract Object getClassifier();
}
