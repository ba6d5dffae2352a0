package unnamed;

/** Stand-in of the rect/direction value a MultiParagraphLayout returns for an offset. */
public interface TextDirection {
}
