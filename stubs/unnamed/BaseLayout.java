package unnamed;

/** Stand-in of the base layout interface SizedLayout extends (types only). */
public interface BaseLayout {
}
