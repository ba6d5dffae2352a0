/*
 * Checks SecretValue's contract. Values compare and hash by their string form and the flag,
 * whatever the third argument, so 1234 equals "1234". With the flag set, toString leaves out the
 * value. A check returning false makes the constructor throw IllegalArgumentException, and the
 * five-argument form with a null last argument has no inline type.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SecretValueTest {
    @Test
    public void equalityPrintingAndInlineRequirement() {
        SecretValue secret = new SecretValue(1234, true, () -> true);
        assertEquals(secret, new SecretValue("1234", true, null));
        assertEquals(secret.hashCode(), new SecretValue("1234", true, null).hashCode());
        assertNotEquals(secret, new SecretValue("1234", false, null));
        assertNotEquals(secret, new SecretValue("12345", true, null));
        assertFalse(secret.toString().contains("1234"));
        assertEquals("1234", new SecretValue(1234, false, null).toString());
        assertNull(new SecretValue("x", false, () -> true, 4, null).getInlineType());
        assertThrows(IllegalArgumentException.class, () -> new SecretValue("x", false, () -> false));
    }
}
