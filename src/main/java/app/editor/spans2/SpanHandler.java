package app.editor.spans2;

import app.editor.spans.SpannableUtilsKt;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

/**
 * Interface for handling one type of span in the editor.
 *
 * <p>Each handler converts editor panel actions to spans of its type and manages those spans
 * in its {@link RichEditText}.
 *
 * @param <Span> The type of span this handler manages
 * @param <Action> The type of action associated with this span
 */
public interface SpanHandler<Span, Action extends EditorPanelAction> {
    RichEditText getEditText();

    /**
     * Must return this handler's span class exactly. The shared helpers below touch only spans of
     * this class.
     */
    Class<Span> getSpanClass();
    void addSpans();
    void removeSpans();
    Span toSpan(Action action);
    /**
     * Builds a new span of this handler's type from an existing span object.
     */
    Span fromSpan(Object span);

    /**
     * Shared implementations of {@link SpanHandler#addSpans()} and {@link SpanHandler#removeSpans()}.
     */
    final class DefaultSpanHandler {

        /**
         * Both helpers receive only the handler's edit text and span class. getSpanClass therefore
         * decides which spans they act on.
         */
        public static <Span, Action extends EditorPanelAction> void addSpans(SpanHandler<Span, Action> spanHandler) {
            SpannableUtilsKt.removeEmptySpans(spanHandler.getEditText(), spanHandler.getSpanClass());
        }

        public static <Span, Action extends EditorPanelAction> void removeSpans(SpanHandler<Span, Action> spanHandler) {
            SpannableUtilsKt.removeSpanAtCursor(spanHandler.getEditText(), spanHandler.getSpanClass());
        }
    }
}
