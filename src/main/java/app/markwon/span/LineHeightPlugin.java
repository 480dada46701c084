/*
 * Markwon plugin that gives Markdown paragraphs a fixed line height by adding a
 * FixedLineHeightSpanFactory for Paragraph nodes.
 */
package app.markwon.span;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;

import org.commonmark.node.Paragraph;

/**
 * Markwon plugin that registers a {@link FixedLineHeightSpanFactory} for its node type.
 */
public final class LineHeightPlugin extends AbstractMarkwonPlugin {
    private final int lineHeight;

    public LineHeightPlugin(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        // appendFactory keeps any factory already registered for paragraphs, so both sets of spans
        // apply.
        builder.appendFactory(Paragraph.class, new FixedLineHeightSpanFactory(lineHeight));
    }
}
