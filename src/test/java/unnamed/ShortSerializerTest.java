package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ShortSerializerTest {
    @Test
    public void narrowsToShortAndDescribesKotlinShort() {
        short[] written = new short[1];
        ShortSerializer.INSTANCE.serialize(value -> written[0] = value, 70000);
        assertEquals(4464, written[0]);
        assertEquals(Short.valueOf((short) 7), ShortSerializer.INSTANCE.deserialize(() -> (short) 7));
        PrimitiveTypeDescriptor descriptor = (PrimitiveTypeDescriptor) ShortSerializer.INSTANCE.getDescriptor();
        assertEquals("kotlin.Short", descriptor.serialName);
        assertSame(ValueKind.ShortKind.INSTANCE, descriptor.kind);
    }
}
