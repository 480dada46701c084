/*
 * Builds RangeStyleSpans for LinkAction on the SpanEditPresenter base class. The two int bounds
 * are fixed for each handler instance and passed to every span, since LinkAction contributes
 * nothing.
 */
package app.editor.spans2;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import kotlin.jvm.internal.Intrinsics;

import styles.RangeStyleSpan;

/**
 * Creates {@link RangeStyleSpan}s for {@link EditorPanelAction.LinkAction}, using the two values
 * given to the constructor.
 */
public final class RangeStyleHandler extends SpanEditPresenter<RangeStyleSpan, EditorPanelAction.LinkAction> {

    /**
     * Set once in the constructor and passed unchanged into each span built by toSpan.
     */
    private final int minLength;
    private final int maxLength;

    public RangeStyleHandler(RichEditText editText, int minLength, int maxLength) {
        super(editText);
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.minLength = minLength;
        this.maxLength = maxLength;
    }
    @Override
    public RangeStyleSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // The old span's bounds are not read; the result always uses this handler's minLength and
        // maxLength.
        return toSpan(new EditorPanelAction.LinkAction());
    }
    @Override
    public RangeStyleSpan toSpan(EditorPanelAction.LinkAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return new RangeStyleSpan(minLength, maxLength);
    }
    @Override
    public Class<RangeStyleSpan> getSpanClass() {
        return RangeStyleSpan.class;
    }



}
