package unnamed;

/** Stand-in of a serialization library's encoder. */
public interface ValueEncoder {
    void encodeShort(short value);
}
