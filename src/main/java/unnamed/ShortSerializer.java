package unnamed;

/**
 * Stateless singleton serializer for Short values, described as the primitive "kotlin.Short".
 */
public final class ShortSerializer implements ValueSerializer {
   public static final ShortSerializer INSTANCE = new ShortSerializer();
   public static final TypeDescriptor descriptor;

   static {
      descriptor = new PrimitiveTypeDescriptor("kotlin.Short", ValueKind.ShortKind.INSTANCE);
   }

   @Override
   public Short deserialize(ValueDecoder decoder) {
      return decoder.decodeShort();
   }

   public void writeShort(ValueEncoder encoder, short value) {
      encoder.encodeShort(value);
   }

   @Override
   public TypeDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(ValueEncoder encoder, Object value) {
      // value must be a Number; shortValue narrows it, so 70000 becomes 4464.
      this.writeShort(encoder, ((Number)value).shortValue());
   }
}
