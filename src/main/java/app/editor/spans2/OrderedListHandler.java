/*
 * Supplies ordered list item spans to ListStyleHandler, which toggles them line by line. Each new
 * span gets the fixed number text "1. " and the shared MarkwonTheme.
 */
package app.editor.spans2;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.OrderedListItemSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handler for ordered (numbered) list spans.
 *
 * <p>New list items are created with the number "1. " and styled with the given MarkwonTheme.
 */
final public  class OrderedListHandler extends ListStyleHandler<OrderedListItemSpan, EditorPanelAction.FontSizeAction> {
    private final MarkwonTheme markwonTheme;

    public OrderedListHandler(RichEditText richEditText, MarkwonTheme markwonTheme) {
        super(richEditText);
        Intrinsics.checkNotNullParameter(richEditText, "richEditText");
        Intrinsics.checkNotNullParameter(markwonTheme, "markwonTheme");
        this.markwonTheme = markwonTheme;
    }


    @Override
    public OrderedListItemSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // The given span is not read, and toSpan ignores the action's value, so the 1 passed here
        // has no effect on the result.
        return toSpan(new EditorPanelAction.FontSizeAction(1));
    }
    @Override
    public OrderedListItemSpan toSpan(EditorPanelAction.FontSizeAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Numbers are not computed here; ListIndentController calls renumberOrderedLists after it
        // moves list spans.
        return new OrderedListItemSpan(markwonTheme, "1. ");
    }
    @Override
    public Class<OrderedListItemSpan> getSpanClass() {
        return OrderedListItemSpan.class;
    }
}
