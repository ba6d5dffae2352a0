package unnamed;

/** Stand-in of the type-system's flexibility mode. */
public interface FlexibilityMode {
}
