/*
 * Builds strong emphasis (bold) spans for the SpanEditPresenter base class, which owns the edit
 * text. BoldAction carries no data, so every span created here is alike.
 */
package app.editor.spans2;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import io.noties.markwon.core.spans.StrongEmphasisSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates {@link StrongEmphasisSpan}s for {@link EditorPanelAction.BoldAction}.
 */
public final class DividerHandler extends SpanEditPresenter<StrongEmphasisSpan, EditorPanelAction.BoldAction>  {

    public DividerHandler(RichEditText editText) {
        super(editText);
        Intrinsics.checkNotNullParameter(editText, "editText");
    }
    @Override
    public StrongEmphasisSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // Nothing is read from the given span beyond the null check; a fresh span built from an
        // empty BoldAction is returned instead of a copy.
        return toSpan(new EditorPanelAction.BoldAction());
    }
    @Override
    public StrongEmphasisSpan toSpan(EditorPanelAction.BoldAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return new StrongEmphasisSpan();
    }

    @Override
    public Class<StrongEmphasisSpan> getSpanClass() {
        return StrongEmphasisSpan.class;
    }


}
