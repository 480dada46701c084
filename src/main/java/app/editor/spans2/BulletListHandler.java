/*
 * Supplies bullet list item spans to ListStyleHandler, which decides which lines get or lose them.
 * This class only builds each span from the shared MarkwonTheme and the color carried by a
 * ColorAction.
 */
package app.editor.spans2;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BulletListItemSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handler for bullet list (unordered) spans in the editor.
 */
public final class BulletListHandler extends ListStyleHandler<BulletListItemSpan, EditorPanelAction.ColorAction> {
    /**
     * Shared by every span this handler builds.
     */
    private final MarkwonTheme markwonTheme;


    public BulletListHandler(RichEditText richEditText, MarkwonTheme markwonTheme) {
        super(richEditText);
        Intrinsics.checkNotNullParameter(richEditText, "richEditText");
        Intrinsics.checkNotNullParameter(markwonTheme, "markwonTheme");
        this.markwonTheme = markwonTheme;
    }
    @Override
    public BulletListItemSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // The given span is not read beyond the null check, so the result always has color 0 and
        // any color on the original span is not carried over.
        return toSpan(new EditorPanelAction.ColorAction(0));
    }
    @Override
    public BulletListItemSpan toSpan(EditorPanelAction.ColorAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return new BulletListItemSpan(markwonTheme, action.getColor());
    }
    @Override
    public Class<BulletListItemSpan> getSpanClass() {
            return BulletListItemSpan.class;
    }
}
