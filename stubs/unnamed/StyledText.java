package unnamed;

import java.util.List;

/** Stand-in of Compose's AnnotatedString: the text and its span style ranges. */
public final class StyledText {
    private final String text;
    private final List spanStyles;

    public StyledText(String text, List spanStyles) {
        this.text = text;
        this.spanStyles = spanStyles;
    }

    public String getText() {
        return text;
    }

    public List getSpanStyles() {
        return spanStyles;
    }

    /** One item applied to the text from start (inclusive) to end (exclusive). */
    public static final class Range {
        private final Object item;
        private final int start;
        private final int end;

        public Range(Object item, int start, int end) {
            this.item = item;
            this.start = start;
            this.end = end;
        }

        public Object getItem() {
            return item;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
