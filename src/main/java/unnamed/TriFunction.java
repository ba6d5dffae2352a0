package unnamed;

/**
 * Untyped three-argument function; callers must cast the arguments and the result.
 */
public interface TriFunction extends FunctionBase {
   Object invoke(Object first, Object second, Object third);
}
