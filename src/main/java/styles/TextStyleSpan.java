package styles;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * The bold text style: rich text marks bold ranges with it and writes them as bold markdown.
 */
public class TextStyleSpan extends StyleSpan {
    public TextStyleSpan() {
        super(Typeface.BOLD);
    }
}
