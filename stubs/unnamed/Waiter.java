package unnamed;

/** Stand-in of the waiter a WaiterEventBox holds (types only). */
public interface Waiter {
}
