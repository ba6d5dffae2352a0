package unnamed;

/** Stand-in of the type-system's unwrapped type: copies with other nullability, attributes or substitution. */
public abstract class UnwrappedTypeNode extends TypeNode {
    @Override
    public UnwrappedTypeNode unwrap() {
        return this;
    }

    public abstract UnwrappedTypeNode withNullability(boolean newNullabilityFlag);

    public abstract UnwrappedTypeNode replaceAttributes(TypeAttributes newAttributes);

    public abstract UnwrappedTypeNode substitute(TypeSubstitutor substitutor);
}
