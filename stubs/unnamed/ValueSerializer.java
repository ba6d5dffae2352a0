package unnamed;

/** Stand-in of a serialization library's serializer (KSerializer). */
public interface ValueSerializer {
    Object deserialize(ValueDecoder decoder);

    TypeDescriptor getDescriptor();

    void serialize(ValueEncoder encoder, Object value);
}
