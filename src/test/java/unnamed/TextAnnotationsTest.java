/*
 * Checks toAnnotatedText. Text without ranges comes back as a plain string. Each style range
 * becomes its own android.text.Annotation under the same key, whose value lists the color in hex
 * and the font size, spans exactly from the range's start to its end and uses exclusive-exclusive
 * flags.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.text.Annotation;
import android.text.Spanned;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextAnnotationsTest {
    @Test
    public void eachRangeGetsItsOwnAnnotation() {
        // With no ranges, the result equals the plain string.
        assertEquals("plain", TextAnnotations.toAnnotatedText(new StyledText("plain", List.of())));

        TextSpanStyle red = new TextSpanStyle(0xffff0000L, 12f), big = new TextSpanStyle(0L, 30f);
        Spanned spanned = (Spanned) TextAnnotations.toAnnotatedText(new StyledText("hello world",
                List.of(new StyledText.Range(red, 0, 5), new StyledText.Range(big, 6, 11))));
        assertEquals("hello world", spanned.toString());
        Annotation[] annotations = spanned.getSpans(0, 11, Annotation.class);
        assertEquals(2, annotations.length);
        // A color of 0 is written as "0", without padding to eight hex digits.
        String[] expected = {"color=ffff0000;fontSize=12.0;", "color=0;fontSize=30.0;"};
        for (int i = 0; i < 2; i++) {
            assertEquals("androidx.compose.text.SpanStyle", annotations[i].getKey());
            assertEquals(expected[i], annotations[i].getValue());
            // The two ranges cover 0..5 and 6..11, so with i set to 0 or 1 the span is i*6 to
            // i*6+5.
            assertEquals(i * 6, spanned.getSpanStart(annotations[i]));
            assertEquals(i * 6 + 5, spanned.getSpanEnd(annotations[i]));
            assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, spanned.getSpanFlags(annotations[i]));
        }
    }
}
