/*
 * Three-argument function type that takes and returns untyped objects.
 */
package unnamed;

import kotlin.Function;

public interface TriFunction extends Function {
   Object invoke(Object first, Object second, Object third);
}
