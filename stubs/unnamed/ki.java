package unnamed;

/** Stand-in of Compose's AnimationSpec. */
public interface ki {
}
