package unnamed;

/** Stand-in of Compose's span style encoder: writes a style's fields as plain text. */
public final class SpanStyleEncoder {
    private final StringBuilder encoded = new StringBuilder();

    public void reset() {
        encoded.setLength(0);
    }

    public void encode(TextSpanStyle style) {
        encoded.append("color=").append(Long.toHexString(style.color)).append(";fontSize=").append(style.fontSize).append(';');
    }

    public String getEncoded() {
        return encoded.toString();
    }
}
