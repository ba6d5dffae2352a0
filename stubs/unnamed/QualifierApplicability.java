package unnamed;

/** Stand-in of the type-system's places a qualifier annotation applies to. */
public enum QualifierApplicability {
    TYPE_PARAMETER_BOUNDS
}
