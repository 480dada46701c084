package app.editor.spans2;

import android.text.style.ParagraphStyle;

import app.editor.spans.SpannableUtilsKt;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;

import io.noties.markwon.core.spans.BlockQuoteSpan;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

/**
 * Controller for indenting and outdenting list items (numbered and bulleted) in the editor.
 *
 * <p>It checks whether the line at the cursor can be indented or outdented and moves list spans
 * between the previous and the current line.
 */
public final class ListIndentController {
    /**
     * Companion has no members; it can only be built through the constructor that takes the
     * marker.
     */
    public static final Companion Companion = new Companion(null);
    private final RichEditText richEditText;

    public ListIndentController(RichEditText richEditText) {
        Intrinsics.checkNotNullParameter(richEditText, "richEditText");
        this.richEditText = richEditText;
    }

    /**
     * Determines if indentation is possible at the current cursor position.
     *
     * <p>Indentation is considered possible if:
     * <p>- The current line exists
     * <p>- The line contains more than one block span
     *
     * @return true if indentation can be performed
     */
    public final boolean canIndent() {
        RichEditText editText = richEditText;

        // Only the line at the selection start is checked. No line means no indent.
        IntRange currentLine = SpannableUtilsKt.findLineContaining(editText.getText(), editText.getSelectionStart());
        if (currentLine != null) {
            List<Object> blockSpans = SpannableUtilsKt.getBlockSpansInRange(editText.getText(), currentLine);
            // A null list counts as zero. At least two block spans are needed, so a line with one
            // list span cannot be indented. Example: a bullet item inside a quote gives 2, so the
            // result is true.
            return (blockSpans != null ? blockSpans.size() : 0) > 1;
        } else {
            return false;
        }
    }

    /**
     * Determines if outdentation is possible at the current cursor position.
     *
     * <p>Outdentation is considered possible if:
     * <p>- Both current and previous lines exist
     * <p>- An ordered or bullet list span starts on the previous line and ends before the current line starts
     * <p>- The current line contains between one and five block spans
     * <p>- That list span is not a block quote
     *
     * @return true if outdentation can be performed
     */
    public final boolean canOutdent() {
        RichEditText editText = richEditText;

        // The cursor's line must have a line before it.
        IntRange previousLine = SpannableUtilsKt.findPreviousLine(editText.getText(), editText.getSelectionStart());
        if (previousLine == null) {
            return false;
        } else {
            List<ParagraphStyle> previousLineStyles = SpannableUtilsKt.getSpansStartingAt(editText.getText(), previousLine, ParagraphStyle.class);
            ParagraphStyle paginationStyle;
            if (previousLineStyles != null) {
                List<ParagraphStyle> listStyles = new ArrayList<>();
                for (ParagraphStyle style : previousLineStyles) {
                    // Only ordered and bullet list spans that start on the previous line are
                    // considered. The first one, in the order the helper returns them, is used.
                    if (style instanceof OrderedListItemSpan || style instanceof BulletListItemSpan) {
                        listStyles.add(style);
                    }
                }
                paginationStyle = CollectionsKt.firstOrNull(listStyles);
            } else {
                paginationStyle = null;
            }
            // -1 means the style is not in the text. The check below then treats the line as
            // having no list span to outdent from.
            int spanEnd = editText.getText().getSpanEnd(paginationStyle);
            IntRange currentLine = SpannableUtilsKt.findLineContaining(editText.getText(), editText.getSelectionStart());
            if (currentLine != null) {
                List<Object> lineSpans = SpannableUtilsKt.getBlockSpansInRange(editText.getText(), currentLine);
                int nestedItems = lineSpans != null ? lineSpans.size() : 0;
                // The list span must end before the current line starts. Example: with spanEnd 10,
                // a line starting at 11 passes and one starting at 10 does not. The line must also
                // hold between one and five block spans.
                if (spanEnd != -1 &&
                        currentLine.getFirst() > spanEnd &&
                        nestedItems <= 5 &&
                        nestedItems > 0) {
                    boolean outdentable;
                    if (!(paginationStyle instanceof BlockQuoteSpan)) {
                        outdentable = true;
                    } else {
                        outdentable = false;
                    }

                    return outdentable;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Moves the last ordered and bullet list spans between the previous and the current line
     * and renumbers the ordered lists.
     */
    public final void removeListStyles() {
        RichEditText editText = richEditText;
        IntRange previousLine = SpannableUtilsKt.findPreviousLine(editText.getText(), editText.getSelectionStart());
        if (previousLine != null) {
            IntRange currentLine = SpannableUtilsKt.findLineContaining(editText.getText(), editText.getSelectionStart());
            if (currentLine != null) {
                // Ordered spans move first, then bullet spans. Renumbering comes after both moves,
                // so the numbers match the final spans.
                SpannableUtilsKt.moveLastSpansToPreviousLine(editText.getText(), previousLine, currentLine, OrderedListItemSpan.class);
                SpannableUtilsKt.moveLastSpansToPreviousLine(editText.getText(), previousLine, currentLine, BulletListItemSpan.class);
                editText.renumberOrderedLists();
            }
        }
    }

    /**
     * Moves the last ordered and bullet list spans of the previous line to the current line
     * and renumbers the ordered lists.
     */
    public final void removeListStylesSilently() {
        // Same steps as removeListStyles, but spans move to the current line instead. Nothing
        // happens unless both lines are found.
        RichEditText editText = richEditText;
        IntRange previousLine = SpannableUtilsKt.findPreviousLine(editText.getText(), editText.getSelectionStart());
        if (previousLine != null) {
            IntRange currentLine = SpannableUtilsKt.findLineContaining(editText.getText(), editText.getSelectionStart());
            if (currentLine != null) {
                SpannableUtilsKt.moveLastSpansToCurrentLine(editText.getText(), previousLine, currentLine, OrderedListItemSpan.class);
                SpannableUtilsKt.moveLastSpansToCurrentLine(editText.getText(), previousLine, currentLine, BulletListItemSpan.class);
                editText.renumberOrderedLists();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
