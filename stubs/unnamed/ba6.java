package unnamed;

import java.util.Collection;

/** Stand-in of a provider whose c(context) gives its items as a collection. */
public interface ba6 {
    Collection c(y43 context);
}
