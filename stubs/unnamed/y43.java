package unnamed;

/** Stand-in of the query context handed to ba6 providers. */
public interface y43 {
}
