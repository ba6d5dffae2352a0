/*
 * Checks that ShortSerializer narrows to 16 bits when encoding, so 70000 wraps to 70000 − 65536 =
 * 4464. It also checks that "7" decodes to a Short and that the serializer describes itself as the
 * primitive kotlin.Short.
 */
package unnamed;

import static org.junit.Assert.*;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.json.Json;
import org.junit.Test;

public class ShortSerializerTest {
    @Test
    public void narrowsToShortAndDescribesKotlinShort() {
        assertEquals("4464", Json.Default.encodeToString(ShortSerializer.INSTANCE, 70000));
        assertEquals(Short.valueOf((short) 7), Json.Default.decodeFromString(ShortSerializer.INSTANCE, "7"));
        assertEquals("kotlin.Short", ShortSerializer.INSTANCE.getDescriptor().getSerialName());
        assertSame(PrimitiveKind.SHORT.INSTANCE, ShortSerializer.INSTANCE.getDescriptor().getKind());
    }
}
