/*
 * Serializes Short values as the primitive SHORT kind through the encoder's and decoder's short
 * methods, with one shared instance and descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class ShortSerializer implements KSerializer {
   public static final ShortSerializer INSTANCE = new ShortSerializer();
   public static final SerialDescriptor descriptor;

   static {
      // The descriptor's serial name is kotlin.Short.
      descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);
   }

   @Override
   public Short deserialize(Decoder decoder) {
      return decoder.decodeShort();
   }

   public void writeShort(Encoder encoder, short value) {
      encoder.encodeShort(value);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Accepts any Number and narrows it with shortValue, so an Integer 70000 is written as 4464.
      this.writeShort(encoder, ((Number)value).shortValue());
   }
}
