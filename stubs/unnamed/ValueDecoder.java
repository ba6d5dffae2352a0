package unnamed;

/** Stand-in of a serialization library's decoder. */
public interface ValueDecoder {
    short decodeShort();
}
