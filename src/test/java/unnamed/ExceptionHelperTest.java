/*
 * Checks that fail throws an IllegalStateException whose message is the prefix followed by the
 * value, so "bad: " and 3 give "bad: 3".
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ExceptionHelperTest {
    @Test
    public void failThrowsWithValueAppended() {
        assertEquals("bad: 3", assertThrows(IllegalStateException.class, () -> ExceptionHelper.fail("bad: ", 3)).getMessage());
    }
}
