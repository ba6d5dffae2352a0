package unnamed;

/** Stand-in of the type-system's resolver context and its components. */
public interface ResolverContext {
    FlexibilityMode getFlexibility();

    Components getComponents();

    interface Components {
        TypeChecker getTypeChecker();

        Settings getSettings();

        QualifierResolver getQualifierResolver();
    }

    interface TypeChecker {
        boolean isSubtype(TypeNode subtype, TypeNode supertype);
    }

    interface Settings {
        boolean isStrictNullability();
    }
}
