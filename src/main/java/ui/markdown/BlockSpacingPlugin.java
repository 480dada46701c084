/*
 * Inserts vertical spacing between rendered markdown blocks by hooking Markwon's block handler.
 * Before each block it records whether the block's parent is a block quote. Unless nothing has
 * been rendered yet, it then appends a one-space line carrying a VerticalPaddingSpan whose height
 * comes from a dimension resource chosen by node type. After a block that has a following sibling,
 * it breaks the line. The handler is built once in the constructor and installed through
 * configureVisitor.
 */
package ui.markdown;

import android.content.Context;

import com.welleno.android.calderstewart.R;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;

import kotlin.jvm.internal.Intrinsics;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Document;
import org.commonmark.node.Heading;
import org.commonmark.node.ListBlock;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;

public final class BlockSpacingPlugin extends AbstractMarkwonPlugin {
    private final Context context;
    /**
     * One handler instance serves every render; its callbacks look up padding dimensions through
     * the outer context on each block.
     */
    private final MarkwonVisitor.BlockHandler visitor;

    public BlockSpacingPlugin(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.visitor = new MarkwonVisitor.BlockHandler() {
            @Override
            public void blockStart(final MarkwonVisitor visitor, final Node node) {
                Intrinsics.checkNotNullParameter(visitor, "visitor");
                Intrinsics.checkNotNullParameter(node, "node");
                // Overwritten at every block start, so the flag reflects the parent of the most
                // recently started block rather than staying true after a quote ends.
                BlockQuoteKeys.getBlockQuoteParentKey().set(visitor.renderProps(), node.getParent() instanceof BlockQuote);
                // Padding must sit on its own line, because a LineHeightSpan sets the height of
                // the whole line it covers.
                visitor.ensureNewLine();
                // Nothing rendered yet: the first block gets no top padding
                if (visitor.builder().length() != 0) {
                    if (node instanceof Heading) {
                        int padding = BlockSpacingPlugin.this.context.getResources().getDimensionPixelOffset(R.dimen.heading_padding_top);
                        visitor.builder().append(" ", new VerticalPaddingSpan(padding));
                    } else if (node instanceof Paragraph) {
                        // Paragraphs directly inside a list item are skipped; any other paragraph
                        // gets paragraph padding.
                        if (!(((Paragraph) node).getParent() instanceof ListItem)) {
                            int padding = BlockSpacingPlugin.this.context.getResources().getDimensionPixelOffset(R.dimen.paragraph_padding_top);
                            visitor.builder().append(" ", new VerticalPaddingSpan(padding));
                        }
                    } else if (node instanceof ListBlock) {
                        // Only the first of back-to-back list blocks is padded, and never a list
                        // nested in a list item; for example, two lists in a row get one padding
                        // line, before the first.
                        if (!(((ListBlock) node).getPrevious() instanceof ListBlock) && !(((ListBlock) node).getParent() instanceof ListItem)) {
                            int padding = BlockSpacingPlugin.this.context.getResources().getDimensionPixelOffset(R.dimen.list_block_padding_top);
                            visitor.builder().append(" ", new VerticalPaddingSpan(padding));
                        }
                    } else if (node instanceof BlockQuote) {
                        int padding = BlockSpacingPlugin.this.context.getResources().getDimensionPixelOffset(R.dimen.block_quote_padding_top);
                        visitor.builder().append(" ", new VerticalPaddingSpan(padding));
                    } else if (node instanceof Document || node instanceof org.commonmark.node.Heading) {
                        int padding = BlockSpacingPlugin.this.context.getResources().getDimensionPixelOffset(R.dimen.half_padding);
                        visitor.builder().append(" ", new VerticalPaddingSpan(padding));
                    }

                    // Closes the padding line so the block's own text begins on a fresh line.
                    visitor.ensureNewLine();
                }
            }

            @Override
            public void blockEnd(MarkwonVisitor visitor, Node node) {
                Intrinsics.checkNotNullParameter(visitor, "visitor");
                Intrinsics.checkNotNullParameter(node, "node");
                // No break follows the last sibling, so the output does not end with an empty
                // line.
                if (visitor.hasNext(node)) {
                    if (node instanceof Document || node instanceof org.commonmark.node.Heading) {
                        int padding = BlockSpacingPlugin.this.context.getResources().getDimensionPixelOffset(R.dimen.half_padding);
                        visitor.builder().append(" ", new VerticalPaddingSpan(padding));
                    }

                    visitor.ensureNewLine();
                }
            }
        };
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Installs the handler built in the constructor, so the spacing rules above run for every
        // block Markwon visits.
        builder.blockHandler(this.visitor);
    }

}
