package unnamed;

/** Stand-in of Compose's SpanStyle, reduced to a packed colour and a font size. */
public final class TextSpanStyle {
    public final long color;
    public final float fontSize;

    public TextSpanStyle(long color, float fontSize) {
        this.color = color;
        this.fontSize = fontSize;
    }
}
