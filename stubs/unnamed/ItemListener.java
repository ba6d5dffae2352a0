package unnamed;

/** Stand-in of the listener type an ItemSubmitter takes (types only). */
public interface ItemListener {
}
