package unnamed;

import java.util.List;

/** Stand-in of the multi-paragraph text layout a TextLayout queries. */
public interface MultiParagraphLayout {
    float getFirstBaseline();

    float getLastBaseline();

    List getPlaceholderRects();

    Bounds getPathForRange(int offset);

    Bounds getCursorPath(int offset);

    long getOffsetRange(int offset);

    TextDirection getBoundingBox(int offset);

    float getLineTop(int lineIndex);

    float getLineBottom(int lineIndex);

    int getLineCount();

    int getLineForOffset(int offset);

    int getParagraphIndex(int index);

    int getLineEnd(int lineIndex, boolean visibleEnd);

    boolean didExceedMaxLines();

    float getHeight();

    float getWidth();

    float getLineLeft(int lineIndex);

    float getLineRight(int lineIndex);

    int getOffsetForPosition(float x);

    float getHorizontalPosition(int offset, boolean usePrimaryDirection);

    TextDirection getCursorRect(int offset);

    int getOffsetForPackedPosition(long packedOffset);

    DrawPath getSelectionPath(int start, int end);
}
