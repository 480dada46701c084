/*
 * Builds emphasis (italic) spans for the SpanEditPresenter base class. ItalicAction carries no
 * data, so each call returns a new, identical EmphasisSpan.
 */
package app.editor.spans2;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import io.noties.markwon.core.spans.EmphasisSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates {@link EmphasisSpan}s for {@link EditorPanelAction.ItalicAction}.
 */
public final class QuoteHandler extends SpanEditPresenter<EmphasisSpan, EditorPanelAction.ItalicAction> {

    public QuoteHandler(RichEditText editText) {
        super(editText);
        Intrinsics.checkNotNullParameter(editText, "editText");
    }
    @Override
    public EmphasisSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // Nothing is read from the given span beyond the null check; a fresh span is returned
        // instead of a copy.
        return toSpan(new EditorPanelAction.ItalicAction());
    }
    @Override
    public EmphasisSpan toSpan(EditorPanelAction.ItalicAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return new EmphasisSpan();
    }
    @Override
    public Class<EmphasisSpan> getSpanClass() {
        return EmphasisSpan.class;
    }

}
