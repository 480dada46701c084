package app.editor.spans2;

import android.text.Spannable;

import app.editor.spans.SpannableUtilsKt;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.BlockQuoteSpan;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * Handler that toggles a {@link BlockQuoteSpan} on the line at the cursor.
 */
public final class LineFormatHandler implements SpanHandler<BlockQuoteSpan, EditorPanelAction.DividerAction> {

    private final RichEditText editText;
    private final MarkwonTheme markwonTheme;

    public LineFormatHandler(RichEditText editText, MarkwonTheme markwonTheme) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(markwonTheme, "markwonTheme");
        this.editText = editText;
        this.markwonTheme = markwonTheme;
    }

    /**
     * Applies the span for the given {@link EditorPanelAction.DividerAction} to the current line.
     *
     * <p>The behavior varies based on the current cursor and selection state:
     * <ul>
     *   <li>If the selection start is at position 0 and the text is empty, a single space
     *       is inserted, the {@link BlockQuoteSpan} is attached to it and it is selected.</li>
     *   <li>If the selection start is at position 0 and the text is not empty, or the selection
     *       start is greater than 0 and the selection is collapsed, the {@link BlockQuoteSpan}
     *       is toggled on the first selected line.</li>
     * </ul>
     *
     * @param action the action describing the span to be applied
     */
    public void applyToLine(EditorPanelAction.DividerAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        RichEditText text = getEditText();
        int start = text.getSelectionStart();
        int end = text.getSelectionEnd();
        // Only the selection start decides the branch. A range selection starting after 0, or a
        // start of -1 when there is no selection, changes nothing.
        if (start == 0) {
            if (text.getText().length() == 0) {

                // Empty text gets a space so the quote has one character to cover.
                text.getText().append(" ");

                // With the text just one space, this covers 0 to 1. INCLUSIVE_INCLUSIVE lets typed
                // text extend the quote.
                text.getText().setSpan(toSpan(action), 0, text.getText().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSelection(0, 1);

            }else {
                // At offset 0 the toggle runs even when a range is selected.
                toggleOnLine(text, action);
            }
        }else if (start > 0 && start == end) {
            toggleOnLine(text, action);
        }

    }

    private void toggleOnLine(RichEditText text, EditorPanelAction.DividerAction action) {
        List<IntRange> allLinesInRange = SpannableUtilsKt.getLinesInRange(text.getText(), new IntRange(text.getSelectionStart(), text.getSelectionEnd()));
        if (allLinesInRange != null) {
            // Only the first line of the selection is toggled. Any further selected lines are left
            // as they are.
            IntRange line = CollectionsKt.firstOrNull(allLinesInRange);
            if (line != null) {
                // Any block quote on the line counts. All of them are removed, and no new span is
                // added in that case.
                if (SpannableUtilsKt.hasSpansInRange(text.getText(), line, getSpanClass())) {
                    SpannableUtilsKt.removeSpansInRange(text.getText(), line,getSpanClass());
                }
                else {
                    text.getText().setSpan(toSpan(action), line.getFirst(), line.getLast(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
    }
    @Override
    public BlockQuoteSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // The given span is not read; every block quote uses only the shared theme.
        return toSpan(new EditorPanelAction.DividerAction());
    }

    @Override
    public BlockQuoteSpan toSpan(EditorPanelAction.DividerAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return new BlockQuoteSpan(markwonTheme);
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
    public Class<BlockQuoteSpan> getSpanClass() {
        return BlockQuoteSpan.class;
    }


}
