package unnamed;

/** Stand-in of the type-system's type substitutor. */
public interface TypeSubstitutor {
    TypeNode substitute(TypeNode type);
}
