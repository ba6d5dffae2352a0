/*
 * Turns styled text into an Android CharSequence in which each span style becomes an Annotation
 * span whose value is the style encoded as a string.
 */
package unnamed;

import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.List;

public abstract class TextAnnotations {
    public static final CharSequence toAnnotatedText(StyledText text) {
        CharSequence result;
        // Text without styles is returned as its original object, with no copy and no spans.
        if (text.getSpanStyles().isEmpty()) {
            result = text.getText();
        } else {
            SpannableString spannable = new SpannableString(text.getText());
            // One encoder serves every range, and resetting it before each encode keeps earlier
            // styles out of the current value.
            SpanStyleEncoder encoder = new SpanStyleEncoder();
            List styles = text.getSpanStyles();
            int size = styles.size();

            for(int i = 0; i < size; ++i) {
                StyledText.Range range = (StyledText.Range)styles.get(i);
                TextSpanStyle style = (TextSpanStyle) range.getItem();
                int start = range.getStart();
                int end = range.getEnd();
                encoder.reset();
                encoder.encode(style);
                // Exclusive at both ends: text inserted at either edge of the range is not covered.
                spannable.setSpan(new Annotation("androidx.compose.text.SpanStyle", encoder.getEncoded()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            result = spannable;
        }

        return result;
    }
}
