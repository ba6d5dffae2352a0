package unnamed;

/** Stand-in of the text layout input (text, style, constraints) a TextLayout was laid out from. */
public interface LayoutInput {
}
