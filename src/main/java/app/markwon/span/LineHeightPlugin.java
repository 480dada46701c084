package app.markwon.span;

import ph.AbstractMarkwonPlugin;
import ph.MarkwonSpansFactory;

import vj.x_2;

/**
 * Markwon plugin that registers a {@link FixedLineHeightSpanFactory} for its node type.
 */
public final class LineHeightPlugin extends AbstractMarkwonPlugin {
    private final int lineHeight;

    /**
     * The height is stored as given; zero or negative values reach every span unchanged.
     */
    public LineHeightPlugin(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        builder.b(x_2.class, new FixedLineHeightSpanFactory(lineHeight));
    }
}
