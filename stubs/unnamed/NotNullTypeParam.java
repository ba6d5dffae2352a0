package unnamed;

/** Stand-in of the type-system's not-null type parameter kind. */
public interface NotNullTypeParam {
}
