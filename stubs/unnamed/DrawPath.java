package unnamed;

/** Stand-in of the graphics path a MultiParagraphLayout builds for a selection. */
public interface DrawPath {
}
