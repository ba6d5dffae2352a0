/*
 * Holds one coroutine Waiter; toString prints it as WaiterEB(waiter), with a null waiter shown as
 * null.
 */
package unnamed;

import kotlinx.coroutines.Waiter;

public final class WaiterEventBox {
    public final Waiter waiter;

    public WaiterEventBox(Waiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public String toString() {
        return "WaiterEB(" + waiter + ")";
    }
}
