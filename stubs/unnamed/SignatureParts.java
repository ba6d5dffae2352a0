package unnamed;

/** Stand-in of the type-system's signature parts a qualifier context answers for. */
public abstract class SignatureParts {
    public abstract Iterable getDeclarationAnnotations();

    public abstract FlexibilityMode getFlexibilityMode();

    public abstract boolean isSubtype(TypeMarker a, TypeMarker b);

    public abstract QualifierApplicability getApplicability();

    public abstract TypeFactory getTypeFactory();

    public abstract boolean isStarProjection(TypeMarker type);

    public abstract Iterable getAnnotationsIterable(TypeMarker type);

    public abstract boolean isPrimitiveType(TypeMarker type);

    public abstract QualifiedName getEnhancedAnnotation(TypeMarker type);

    public abstract boolean isDeprecated();

    public abstract boolean isStrictJavaNullability();

    public abstract QualifierResolver getTypeQualifiers();

    public abstract boolean isNullabilityAllowed();

    public abstract boolean isTypeUseEnabled();

    public abstract TypeMarker unwrapFlexibleType(TypeMarker type);

    public abstract boolean isNullableQualifierObject(Object argument);

    public abstract boolean isFlexible(TypeElementMarker type);
}
