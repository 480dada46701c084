package app.editor.spans2;

import android.text.Spannable;
import android.text.style.ParagraphStyle;

import app.editor.spans.SpannableUtilsKt;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * Base class for handling list styles (ordered and unordered lists) in the editor.
 *
 * <p>Subclasses convert between actions and spans; this class toggles the list span line by line.
 *
 * @param <Span> The type of span this handler manages
 * @param <Action> The type of action associated with this span
 */
public abstract class ListStyleHandler<Span, Action extends EditorPanelAction> implements SpanHandler<Span, Action>  {

    private final RichEditText editText;

    public ListStyleHandler(RichEditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.editText = editText;
    }

    /**
     * Toggles the list style on each line of the selection.
     *
     * <p>If the text is empty, a space is inserted and selected first. If no lines are found,
     * the empty range at the start of the text is toggled.
     *
     * @param action The list action to apply or remove
     */
    public void apply(Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        RichEditText text = getEditText();
        // On empty text a space is appended and selected, so there is a character for the list
        // span to cover.
        boolean isTextEmpty = text.getText().length() == 0;
        if (isTextEmpty) {
            text.getText().append(' ');
            text.setSelection(0, 1);
        }
        // Each line of the selection is toggled on its own. Mixed selections can end with some
        // lines gaining a list span and others losing one.
        List<? extends IntRange> lines = SpannableUtilsKt.getLinesInRange(text.getText(), new IntRange(text.getSelectionStart(), text.getSelectionEnd()));
        if (lines != null) {
            for (IntRange line: lines) {
                toggleListItem(text, line, action);
            }
        }else {
            // When no lines are returned, the empty range at offset 0 is toggled instead.
            toggleListItem(text, new IntRange(0,0), action);
        }
    }

    /**
     * Removes the line's list spans and trims them on the previous line, or, if the line has none,
     * adds a list span and moves paragraph styles from the previous line to the current one.
     */
    private void toggleListItem(RichEditText text, IntRange line, Action action) {
        // Only the spans of this handler's class that the helper reports for this line decide
        // whether the line is toggled off.
        List<Span> spans = SpannableUtilsKt.getSpansExactRange(text.getText(), line, getSpanClass());
        if (spans != null && !spans.isEmpty()) {
            for(Object span : spans) {
                text.getText().removeSpan(span);
            }
            // After removal, spans of the same class on the previous line are trimmed to that
            // line. A list span no longer runs into the line that was just cleared.
            IntRange previousLine = SpannableUtilsKt.findPreviousLine(text.getText(), line.getFirst());
            if (previousLine != null) {
                SpannableUtilsKt.trimSpansToPreviousLine(text.getText(), previousLine, getSpanClass());
            }

        }else {
            // INCLUSIVE_INCLUSIVE lets text typed at either edge of the line stay in the list
            // item.
            text.getText().setSpan(toSpan(action), line.getFirst(), line.getLast(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // As in the removal branch, the lines here come from the toggled line. For a
            // multi-line selection, each pass moves styles into the line it toggles.
            IntRange previousLine = SpannableUtilsKt.findPreviousLine(text.getText(), line.getFirst());
            if (previousLine != null) {
                IntRange currentLine = SpannableUtilsKt.findLineContaining(text.getText(), line.getFirst());
                if (currentLine != null) {
                    SpannableUtilsKt.moveSpansFromPreviousLine(text.getText(), previousLine, currentLine, ParagraphStyle.class);
                }
            }
        }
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


}
