package unnamed;

/** Stand-in of the type-system's simple (non-flexible) type. */
public abstract class SimpleTypeNode extends UnwrappedTypeNode {
    public abstract SimpleTypeNode makeNullable(boolean newNullabilityFlag);

    public abstract SimpleTypeNode refineAttributes(TypeAttributes newAttributes);
}
