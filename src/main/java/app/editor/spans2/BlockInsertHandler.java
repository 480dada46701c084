package app.editor.spans2;

import android.text.Spannable;
import android.text.style.ParagraphStyle;

import app.editor.spans.SpannableUtilsKt;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.ThematicBreakSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import styles.RangeStyleSpan;

/**
 * Handler for inserting {@link ThematicBreakSpan}s in the editor.
 *
 * <p>A break is a line holding a single non-breaking space that carries the span.
 */
public final class BlockInsertHandler implements SpanHandler<ThematicBreakSpan, EditorPanelAction.ClearAction> {

    private final RichEditText editText;
    private final MarkwonTheme markwonTheme;

    public BlockInsertHandler(RichEditText editText, MarkwonTheme markwonTheme) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(markwonTheme, "markwonTheme");
        this.editText = editText;
        this.markwonTheme = markwonTheme;
    }

    /**
     * Inserts a break at the cursor position.
     * <p>
     * This method:
     * <p>- Inserts a newline, a non-breaking space and another newline at the cursor
     * <p>- Removes paragraph styles and range style spans on the non-breaking space
     * <p>- Attaches a ThematicBreakSpan to the non-breaking space
     * <p>- Moves the cursor after the inserted text
     *
     * @param action The ClearAction triggering the insertion
     */
    public void insertBreak(EditorPanelAction.ClearAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        RichEditText text = getEditText();
        // Only the selection start is used. A selected range is not replaced, and the break goes
        // in front of it.
        int start = text.getSelectionStart();
        // Example with start 5: newline at 5, non-breaking space at 6, newline at 7.
        text.getText().insert(start, "\n\u00a0\n");
        // Clears paragraph styles around the non-breaking space, so the break line does not keep
        // list or quote styles from the text it was inserted into.
        SpannableUtilsKt.removeSpansInRange(text.getText(), new IntRange(start + 1, start + 2), ParagraphStyle.class);
        SpannableUtilsKt.removeSpansInRange(text.getText(), new IntRange(start + 1, start + 2), RangeStyleSpan.class);
        // EXCLUSIVE_EXCLUSIVE keeps text typed next to the space out of the break span.
        text.getText().setSpan(new ThematicBreakSpan(markwonTheme), start + 1, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        // start + 3 is just after the second newline; with start 5 the cursor lands at 8.
        text.setSelection(start + 3);
    }

    @Override
    public ThematicBreakSpan fromSpan(Object span) {
        Intrinsics.checkNotNullParameter(span, "span");
        // The given span is not read; every break looks the same.
        return toSpan(new EditorPanelAction.ClearAction());
    }

    @Override
    public ThematicBreakSpan toSpan(EditorPanelAction.ClearAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        return new ThematicBreakSpan(markwonTheme);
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
    public Class<ThematicBreakSpan> getSpanClass() {
        return ThematicBreakSpan.class;
    }
}
