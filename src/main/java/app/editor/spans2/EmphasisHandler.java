/*
 * Toggles Markwon heading spans line by line over the selection and implements the shared
 * SpanHandler contract for them. toggleStyle splits the selection into lines with
 * SpannableUtilsKt. On each line it removes, replaces or adds a HeadingSpan built from the shared
 * MarkwonTheme and the action's level. addSpans and removeSpans delegate to DefaultSpanHandler,
 * which clears empty heading spans or removes the one at the cursor.
 */
package app.editor.spans2;

import android.text.Spannable;

import app.editor.spans.SpannableUtilsKt;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.HeadingSpan;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class EmphasisHandler implements SpanHandler<HeadingSpan, EditorPanelAction.HeadingAction> {

    private final RichEditText editText;
    private final MarkwonTheme markwonTheme;

    public EmphasisHandler(RichEditText editText, MarkwonTheme markwonTheme) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(markwonTheme, "markwonTheme");
        this.editText = editText;
        this.markwonTheme = markwonTheme;
    }

    /**
     * Toggles the heading style on every line of the selection.
     *
     * <p>A line without a heading span gets one with the action's level. On a line with heading
     * spans these are removed; a span of another level is replaced by one with the action's level.
     * If the text is empty, a space is inserted and selected first.
     *
     * @param action The heading action containing the level to apply
     */
    public void toggleStyle(EditorPanelAction.HeadingAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        RichEditText text = getEditText();
        boolean isTextEmpty = text.getText().length() == 0;
        // Appending and selecting a space gives the heading one character to cover; otherwise the
        // selection would be the empty range 0..0.
        if (isTextEmpty) {
            text.getText().append(" ");
            text.setSelection(0, 1);
        }
        List<? extends IntRange> lines = SpannableUtilsKt.getLinesInRange(text.getText(), new IntRange(text.getSelectionStart(), text.getSelectionEnd()));
        if (lines != null) {
            for (IntRange range : lines) {
                List<HeadingSpan> spans = SpannableUtilsKt.getSpansInRange(text.getText(), range, getSpanClass());
                // hasSpans is taken before the loop removes anything, so a line whose matching
                // heading was just removed is not given a new one by the check below.
                boolean hasSpans = spans != null && !spans.isEmpty();
                if (spans != null) {
                    for (HeadingSpan span: spans) {
                        // For example, a level-2 line hit by a level-2 action loses its heading
                        // (toggle off), while the same line hit by a level-3 action has all its
                        // heading spans removed and a level-3 span set in their place. This is
                        // repeated once per old span found.
                        if (span.getLevel() != action.getLevel()) {
                            SpannableUtilsKt.removeSpansInRange(text.getText(), range, getSpanClass());
                            // The span runs from getFirst to getLast as its end offset;
                            // SPAN_INCLUSIVE_INCLUSIVE makes it grow when text is typed at either
                            // edge.
                            text.getText().setSpan(toSpan(action), range.getFirst(),range.getLast(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }else {
                            SpannableUtilsKt.removeSpansInRange(text.getText(), range, getSpanClass());
                        }
                    }
                }
                if (!hasSpans) {
                    text.getText().setSpan(toSpan(action), range.getFirst(),range.getLast(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }
    @Override
    public HeadingSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // Unlike the other handlers, this copies a property from the given span, namely its level;
        // the cast means a span of another type throws ClassCastException.
        return toSpan(new EditorPanelAction.HeadingAction(((HeadingSpan)span).getLevel()));
    }

    @Override
    public HeadingSpan toSpan(EditorPanelAction.HeadingAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return new HeadingSpan(markwonTheme, action.getLevel());
    }

    @Override
    public void removeSpans() {
        SpanHandler.DefaultSpanHandler.removeSpans(this);
    }

    @Override
    public RichEditText getEditText() {
        return editText;
    }

    @Override
    public void addSpans() {
        SpanHandler.DefaultSpanHandler.addSpans(this);
    }

    @Override
    public Class<HeadingSpan> getSpanClass() {
        return HeadingSpan.class;
    }
}
