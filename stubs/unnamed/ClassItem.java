package unnamed;

/** Stand-in of the type-system's class declaration. */
public interface ClassItem {
    String getName();

    /** Empty for the root package. */
    String getPackageName();
}
