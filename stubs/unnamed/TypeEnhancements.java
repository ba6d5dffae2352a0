package unnamed;

/** Stand-in of the type-system's enhancement helpers. */
public final class TypeEnhancements {
    private TypeEnhancements() {
    }

    /** The type carrying enhancement; the type itself when there is none, it equals the type or the type is not simple. */
    public static UnwrappedTypeNode wrapEnhancement(UnwrappedTypeNode type, TypeNode enhancement) {
        if (type instanceof EnhancedTypeMarker) {
            return wrapEnhancement(((EnhancedTypeMarker) type).getDelegateType(), enhancement);
        }
        if (enhancement == null || enhancement.equals(type) || !(type instanceof SimpleTypeNode)) {
            return type;
        }
        return new EnhancedType((SimpleTypeNode) type, enhancement);
    }

    /** A flexible type gives its lower bound; any other type is returned as it is. */
    public static TypeNode unwrapFlexible(TypeNode type) {
        UnwrappedTypeNode unwrapped = type.unwrap();
        return unwrapped instanceof FlexibleMarker ? ((FlexibleMarker) unwrapped).getLowerBound() : type;
    }
}
