package unnamed;

/** Stand-in of Kotlin's function marker interface TriFunction extends (types only). */
public interface FunctionBase {
}
