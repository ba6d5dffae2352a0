package unnamed;

/** Stand-in of a serial type descriptor. */
public interface TypeDescriptor {
}
