/*
 * A span that, each time the layout picks a line's height, applies its stored fixed height to the
 * font metrics through VerticalPadding's default implementation.
 */
package app.markwon.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import ui.markdown.VerticalPadding;

import io.noties.markwon.core.MarkwonTheme;

/**
 * {@link LineHeightSpan} that applies a fixed line height.
 */
public final class FixedLineHeightSpan implements LineHeightSpan, VerticalPadding {
    private final int lineHeight;

    public FixedLineHeightSpan(int lineHeight, MarkwonTheme markwonTheme) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        applyToFontMetrics(lineHeight, fm);
    }

    /**
     * Public so that any height can be applied to a metrics object outside chooseHeight.
     */
    public void applyToFontMetrics(int lineHeight, Paint.FontMetricsInt fm) {
        VerticalPadding.DefaultImpls.applyToFontMetrics(this, lineHeight, fm);
    }
}
