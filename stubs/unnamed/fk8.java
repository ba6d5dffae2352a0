package unnamed;

/** Stand-in of Compose's State: a readable value. */
public interface fk8 {
    Object getValue();
}
