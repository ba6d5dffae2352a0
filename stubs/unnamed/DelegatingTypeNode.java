package unnamed;

/** Stand-in of the type-system's simple type that answers through a delegate. */
public abstract class DelegatingTypeNode extends SimpleTypeNode {
    public abstract SimpleTypeNode getDelegate();

    public abstract DelegatingTypeNode replaceDelegate(SimpleTypeNode delegate);

    public abstract DelegatingTypeNode substituteTypes(TypeSubstitutor substitutor);

    @Override
    public AnnotationSet getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public Object getClassifier() {
        return getDelegate().getClassifier();
    }
}
