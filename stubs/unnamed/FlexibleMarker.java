package unnamed;

/** Stand-in of the type-system's flexible type (lower..upper); its lower bound is what it unwraps to. */
public interface FlexibleMarker extends TypeElementMarker {
    TypeNode getLowerBound();
}
