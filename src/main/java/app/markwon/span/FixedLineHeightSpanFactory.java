/*
 * Produces a FixedLineHeightSpan for each rendered node, all using the height given at
 * construction.
 */
package app.markwon.span;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * A {@link SpanFactory} for creating {@link FixedLineHeightSpan}s.
 */
public final class FixedLineHeightSpanFactory implements SpanFactory {
    private final int lineHeight;

    public FixedLineHeightSpanFactory(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        // Creates a fresh span on each call, so nodes never share a span instance.
        return new FixedLineHeightSpan(lineHeight, configuration.theme());
    }
}
