package app.span;

import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * Markwon span factory that marks a block in two colours: its text in the first, its background
 * in the second.
 */
public final class TwoColorSpan implements SpanFactory {
    private final int textColor;
    private final int backgroundColor;

    public TwoColorSpan(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        return new Object[]{new ForegroundColorSpan(textColor), new BackgroundColorSpan(backgroundColor)};
    }
}
