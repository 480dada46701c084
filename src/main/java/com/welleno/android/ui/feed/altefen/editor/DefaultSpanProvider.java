/*
 * Zero-argument function that builds the span handlers for one RichEditText. Each invoke creates a
 * fresh list of eight new handlers, all bound to that editor. The emphasis, line-format, list and
 * block-insert handlers take the editor's markdown theme, the divider and quote handlers take only
 * the editor, and the range-style handler takes two colors resolved from resources.
 */
package com.welleno.android.ui.feed.altefen.editor;

import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import app.editor.spans2.BlockInsertHandler;
import app.editor.spans2.BulletListHandler;
import app.editor.spans2.DividerHandler;
import app.editor.spans2.EmphasisHandler;
import app.editor.spans2.LineFormatHandler;
import app.editor.spans2.OrderedListHandler;
import app.editor.spans2.QuoteHandler;
import app.editor.spans2.RangeStyleHandler;
import app.editor.spans2.SpanHandler;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultSpanProvider extends Lambda<List<? extends SpanHandler<? extends Object, ? extends EditorPanelAction>>> implements Function0<List<? extends SpanHandler<? extends Object, ? extends EditorPanelAction>>> {
    final RichEditText editor;

    DefaultSpanProvider(RichEditText richEditText) {
        super(0);
        this.editor = richEditText;
    }

    @Override
    public final List<SpanHandler<? extends Object, ? extends EditorPanelAction>> invoke() {
        // All eight locals alias the same editor field, so every handler in the list is bound to
        // one instance.
        RichEditText richEditText = this.editor;
        RichEditText editor = this.editor;
        RichEditText richEditText3 = this.editor;
        RichEditText richEditText4 = this.editor;
        RichEditText richEditText5 = this.editor;
        RichEditText richEditText6 = this.editor;
        RichEditText richEditText7 = this.editor;
        RichEditText richEditText8 = this.editor;
        // The two colors are looked up through ContextCompat on every call, so they come from the
        // editor's context and resources at invoke time rather than at construction. Handler order
        // in the returned list follows the array literal.
        return CollectionsKt.listOf(new SpanHandler[]{new EmphasisHandler(richEditText, richEditText.markdownProvider.getTheme()), new LineFormatHandler(editor, editor.markdownProvider.getTheme()), new BulletListHandler(richEditText3, richEditText3.markdownProvider.getTheme()), new OrderedListHandler(richEditText4, richEditText4.markdownProvider.getTheme()), new DividerHandler(richEditText5), new QuoteHandler(richEditText6), new RangeStyleHandler(richEditText7, ContextCompat.getColor(richEditText7.getContext(), R.color.interactive_hover), ContextCompat.getColor(richEditText8.getContext(), R.color.background)), new BlockInsertHandler(richEditText8, richEditText8.markdownProvider.getTheme())});
    }
}
