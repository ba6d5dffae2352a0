package unnamed;

/** Stand-in of the type-system's annotated declaration. */
public interface AnnotatedItem {
    AnnotationSet getAnnotations();
}
