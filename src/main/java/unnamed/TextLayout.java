/*
 * Holds the result of a text layout: the input, the multi-paragraph layout and the size it was
 * given. Baselines and placeholder rectangles are read once from the layout at construction.
 * Nearly every query forwards straight to the multi-paragraph object. The class itself adds
 * overflow checks against its packed size, copies that swap the input or size while keeping the
 * same layout object, and value equality over its six fields.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextLayout {
   public static final int STABILITY;
   public final LayoutInput layoutInput;
   public final MultiParagraphLayout multiParagraph;
   /**
    * Packed size: the overflow checks read the width from the high 32 bits and the height from the
    * low 32 bits.
    */
   public final long size;
   public final float firstBaseline;
   public final float lastBaseline;
   public final List placeholderRects;

   static {
      STABILITY = 8;
   }

   public TextLayout(LayoutInput layoutInput, MultiParagraphLayout multiParagraph, long size) {
      this.layoutInput = layoutInput;
      this.multiParagraph = multiParagraph;
      this.size = size;
      // These three values are snapshots taken once; equals, hashCode and the getters use the
      // stored copies rather than calling the layout again.
      this.firstBaseline = multiParagraph.getFirstBaseline();
      this.lastBaseline = multiParagraph.getLastBaseline();
      this.placeholderRects = multiParagraph.getPlaceholderRects();
   }

   /**
    * Form with a trailing marker, used by copy; it just delegates.
    */
   public TextLayout(LayoutInput layoutInput, MultiParagraphLayout multiParagraph, long size, DefaultConstructorMarker marker) {
      this(layoutInput, multiParagraph, size);
   }

   public final List getPlaceholderRects() {
      return this.placeholderRects;
   }

   public final long getSize() {
      return this.size;
   }

   /**
    * Each query from here on passes its arguments unchanged to the multi-paragraph layout, and no
    * offset or line index is checked here.
    */
   public final Bounds getPathForRange(int offset) {
      return this.multiParagraph.getPathForRange(offset);
   }

   public final Bounds getCursorPath(int offset) {
      return this.multiParagraph.getCursorPath(offset);
   }

   public final long getOffsetRange(int offset) {
      return this.multiParagraph.getOffsetRange(offset);
   }

   public final TextDirection getBoundingBox(int offset) {
      return this.multiParagraph.getBoundingBox(offset);
   }

   public final float getLineTop(int lineIndex) {
      return this.multiParagraph.getLineTop(lineIndex);
   }

   public final float getLineBottom(int lineIndex) {
      return this.multiParagraph.getLineBottom(lineIndex);
   }

   public final float getFirstBaseline() {
      return this.firstBaseline;
   }

   public final float getLastBaseline() {
      return this.lastBaseline;
   }

   public final int getLineCount() {
      return this.multiParagraph.getLineCount();
   }

   public final int getLineForOffset(int offset) {
      return this.multiParagraph.getLineForOffset(offset);
   }

   public final int getParagraphIndex(int index) {
      return this.multiParagraph.getParagraphIndex(index);
   }

   public final int getLineEnd(int lineIndex, boolean visibleEnd) {
      return this.multiParagraph.getLineEnd(lineIndex, visibleEnd);
   }

   public final boolean didOverflow() {
      // True when either direction overflows; width is tested first and short-circuits.
      return this.didOverflowWidth() || this.didOverflowHeight();
   }

   public final boolean didOverflowHeight() {
      // Overflows if the layout hit its line limit or its measured height exceeds the packed
      // height. For a size packed as width 100, height 40, and a layout height of 52.5, 40 < 52.5,
      // so the result is true.
      return this.multiParagraph.didExceedMaxLines() || (int) (this.size & 0xffffffffL) < this.multiParagraph.getHeight();
   }

   public final boolean didOverflowWidth() {
      // An arithmetic shift takes the upper 32 bits as the width; width 100 against a layout width
      // of 99.5 gives false.
      return (int) (this.size >> 32) < this.multiParagraph.getWidth();
   }

   public final float getLineLeft(int lineIndex) {
      return this.multiParagraph.getLineLeft(lineIndex);
   }

   public final float getLineRight(int lineIndex) {
      return this.multiParagraph.getLineRight(lineIndex);
   }

   public final int getOffsetForPosition(float x) {
      return this.multiParagraph.getOffsetForPosition(x);
   }

   public final float getHorizontalPosition(int offset, boolean usePrimaryDirection) {
      return this.multiParagraph.getHorizontalPosition(offset, usePrimaryDirection);
   }

   public final TextDirection getCursorRect(int offset) {
      return this.multiParagraph.getCursorRect(offset);
   }

   public final LayoutInput getLayoutInput() {
      return this.layoutInput;
   }

   public final MultiParagraphLayout getMultiParagraph() {
      return this.multiParagraph;
   }

   public final int getOffsetForPackedPosition(long packedOffset) {
      return this.multiParagraph.getOffsetForPackedPosition(packedOffset);
   }

   public final DrawPath getSelectionPath(int start, int end) {
      return this.multiParagraph.getSelectionPath(start, end);
   }

   /**
    * The new result shares this one's multiParagraph, so its baselines and placeholders are read
    * again from the same layout.
    */
   public final TextLayout copy(LayoutInput layoutInput, long size) {
      return new TextLayout(layoutInput, this.multiParagraph, size, null);
   }

   public static TextLayout copy$default(TextLayout layout, LayoutInput layoutInput, long size, int mask, Object marker) {
      // Kotlin default-arguments helper: bit 1 of mask keeps the current layoutInput and bit 2
      // keeps the current size, so mask 3 keeps both.
      return layout.copy((mask & 1) != 0 ? layout.layoutInput : layoutInput, (mask & 2) != 0 ? layout.size : size);
   }

   public static int getLineEnd$default(TextLayout layout, int lineIndex, boolean visibleEnd, int mask, Object marker) {
      // Bit 2 of mask makes visibleEnd default to false.
      return layout.getLineEnd(lineIndex, (mask & 2) != 0 ? false : visibleEnd);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TextLayout)) {
         return false;
      } else {
         TextLayout that = (TextLayout)other;
         // Compares the input, the layout, the size (through PackedSize.sizeEquals), both
         // baselines and the placeholders, returning false at the first difference.
         if (!Intrinsics.areEqual(this.layoutInput, that.layoutInput)) {
            return false;
         } else if (!Intrinsics.areEqual(this.multiParagraph, that.multiParagraph)) {
            return false;
         } else if (!PackedSize.sizeEquals(this.size, that.size)) {
            return false;
         } else if (this.firstBaseline == that.firstBaseline && this.lastBaseline == that.lastBaseline) {
            if (!Intrinsics.areEqual(this.placeholderRects, that.placeholderRects)) {
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the same six fields that equals compares, using the usual multiplier of 31.
      return ((((this.layoutInput.hashCode() * 31 + this.multiParagraph.hashCode()) * 31 + PackedSize.sizeHash(this.size)) * 31 + Float.hashCode(this.firstBaseline)) * 31 + Float.hashCode(this.lastBaseline)) * 31 + this.placeholderRects.hashCode();
   }

   @Override
   public String toString() {
      // Prints under the name TextLayoutResult, with the size formatted by PackedSize.
      return "TextLayoutResult(layoutInput=" + this.layoutInput + ", multiParagraph=" + this.multiParagraph + ", size=" + PackedSize.sizeToString(this.size) + ", firstBaseline=" + this.firstBaseline + ", lastBaseline=" + this.lastBaseline + ", placeholderRects=" + this.placeholderRects + ")";
   }
}
