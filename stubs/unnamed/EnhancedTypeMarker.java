package unnamed;

/** Stand-in of the type-system's type with enhancement: its original type and the enhancement. */
public interface EnhancedTypeMarker {
    UnwrappedTypeNode getDelegateType();

    TypeNode getEnhancement();
}
