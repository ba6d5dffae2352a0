/*
 * Contract for receiving an untyped list of items and a listener.
 */
package unnamed;

import java.util.List;

public interface ItemSubmitter {
    void setItems(List list);

    void setListener(ItemListener listener);
}
