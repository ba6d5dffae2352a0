/*
 * Checks TextLayout against a proxy MultiParagraphLayout that answers from a fixed table and logs
 * each call with its arguments. The size packs the width in the upper 32 bits and the height in
 * the lower 32 bits, here 200 x 50. Overflow is reported when the paragraph is wider or taller
 * than that size, or when it has exceeded its maximum number of lines. The test also covers copy
 * defaults, equality, hashing and the printed form.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;

public class TextLayoutTest {
    private final List<String> calls = new ArrayList<>();

    private MultiParagraphLayout paragraph(float width, float height, boolean exceeded) {
        Map<String, Object> answers = Map.of("getFirstBaseline", 10f, "getLastBaseline", 40f, "getPlaceholderRects", List.of(),
                "getWidth", width, "getHeight", height, "didExceedMaxLines", exceeded, "getLineTop", 12f, "getLineEnd", 9);
        // toString and equals are answered directly and not logged. equals compares identity, and
        // hashCode always returns 7.
        return (MultiParagraphLayout) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MultiParagraphLayout.class}, (p, m, a) -> {
            if (m.getName().equals("toString")) return "MP";
            if (m.getName().equals("equals")) return p == a[0];
            calls.add(m.getName() + Arrays.toString(a));
            return m.getName().equals("hashCode") ? 7 : answers.get(m.getName());
        });
    }

    @Test
    public void queriesOverflowCopyAndEquality() {
        LayoutInput input = new LayoutInput() {
            public String toString() { return "IN"; }
        }, other = new LayoutInput() {};
        MultiParagraphLayout fits = paragraph(200f, 50f, false);
        TextLayout layout = new TextLayout(input, fits, (200L << 32) | 50);
        assertEquals(12f, layout.getLineTop(3), 0f);
        // Mask 2 defaults the second argument, so false is passed even though true was given, as
        // the logged "getLineEnd[1, false]" shows.
        assertEquals(9, TextLayout.getLineEnd$default(layout, 1, true, 2, null));
        assertTrue(calls.containsAll(List.of("getLineTop[3]", "getLineEnd[1, false]")));
        assertFalse(layout.didOverflow());
        assertTrue(new TextLayout(input, paragraph(201f, 50f, false), layout.size).didOverflowWidth());
        assertTrue(new TextLayout(input, paragraph(200f, 51f, false), layout.size).didOverflowHeight());
        assertTrue(new TextLayout(input, paragraph(1f, 1f, true), layout.size).didOverflow());

        // Mask 2 defaults the size to the original's, while the given input is kept. Mask 1 at 666
        // defaults the input back to the original's, while the size 5 is kept.
        TextLayout copy = TextLayout.copy$default(layout, other, 0L, 2, null);
        assertSame(fits, copy.multiParagraph);
        assertSame(other, copy.layoutInput);
        assertEquals(layout.size, copy.size);
        copy = TextLayout.copy$default(layout, other, 5L, 1, null);
        assertSame(input, copy.layoutInput);
        assertEquals(5L, copy.size);

        TextLayout same = layout.copy(input, layout.size);
        assertEquals(layout, same);
        assertEquals(layout.hashCode(), same.hashCode());
        assertNotEquals(layout, copy);
        // The packed size prints as "200 x 50", followed by the baselines and placeholder
        // rectangles taken from the paragraph.
        assertEquals("TextLayoutResult(layoutInput=IN, multiParagraph=MP, size=200 x 50, firstBaseline=10.0, lastBaseline=40.0, placeholderRects=[])", layout.toString());
    }
}
