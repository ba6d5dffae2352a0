package unnamed;

/** Stand-in of the type-system's annotations of a declaration or type. */
public interface AnnotationSet extends Iterable {
}
