/*
 * Adds, replaces or removes one kind of inline span in a rich text editor when a panel action is
 * chosen. applyAction reads the current selection and picks a target range for each case: no
 * selection, several lines, several words or one word. It hands each range to toggleSpan, which
 * either strips this presenter's spans from the range or replaces them with one new span built by
 * toSpan. getSpanClass and toSpan are not defined here and come through SpanHandler, so each
 * concrete subclass fixes which span class is handled. All edits go straight into the editor's
 * Editable, so spans move with any text inserted along the way.
 */
package app.editor.spans2;

import android.text.Editable;

import app.editor.spans.SpannableUtilsKt;

import app.markdown.SpanWithPosition;

import app.util.CharSequenceUtilsKt;

import com.welleno.android.ui.feed.altefen.editor.RichEditText;

import com.welleno.android.ui.feed.altefen.editor.WhitespaceChecker;

import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Span is the span type handled and Action is the panel action it is built from; one instance is
 * bound to one editor for its whole lifetime.
 */
public abstract class SpanEditPresenter<Span, Action extends EditorPanelAction> implements SpanHandler<Span, Action> {

    private final RichEditText editText;

    public SpanEditPresenter(RichEditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.editText = editText;
    }

    /**
     * Removes each given span and sets it again so it covers exactly from intRange's first to its
     * last, stretching or shrinking it; a null list does nothing. Every setSpan in this class
     * passes the same flag value.
     */
    private final void reapplySpans(RichEditText richEditText, List<? extends Object> list, IntRange intRange) {
        if (list != null) {
            for (Object obj : list) {
                richEditText.getText().removeSpan(obj);
                richEditText.getText().setSpan(obj, intRange.getFirst(), intRange.getLast(), 18);
            }
        }
    }

    /**
     * Toggles this class's span over intRange. If hasSpansAtBothEnds reports spans of getSpanClass
     * at both ends, all of them in the range are removed and nothing else happens. Otherwise the
     * other non-paragraph-metric spans, collected before any change, are first stretched to the
     * range. Then any spans of this class that getSpansInRange returns are removed, so that one
     * new span from toSpan(action) covers the range.
     */
    private final void toggleSpan(RichEditText richEditText, IntRange intRange, Action action) {
        Editable text = richEditText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        List spand = SpannableUtilsKt.getNonParagraphMetricSpans(text, intRange);
        Editable text2 = richEditText.getText();
        Intrinsics.checkNotNullExpressionValue(text2, "text");
        if (SpannableUtilsKt.hasSpansAtBothEnds(text2, intRange, getSpanClass())) {
            Editable text3 = richEditText.getText();
            Intrinsics.checkNotNullExpressionValue(text3, "text");
            SpannableUtilsKt.removeSpansInRange(text3, intRange, getSpanClass());
            return;
        }
        reapplySpans(richEditText, spand, intRange);
        Editable text4 = richEditText.getText();
        Intrinsics.checkNotNullExpressionValue(text4, "text");
        List<Span> spansInRange = SpannableUtilsKt.getSpansInRange(text4, intRange, getSpanClass());
        if (spansInRange != null) {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(spansInRange, 10));
            for (Object obj : spansInRange) {
                richEditText.getText().removeSpan(obj);
                arrayList.add(Unit.INSTANCE);
            }
        }
        // Reached only when nothing was toggled off; a fresh span is built from the action each
        // time.
        richEditText.getText().setSpan(toSpan(action), intRange.getFirst(), intRange.getLast(), 18);
    }

    /**
     * Entry point for a panel action. The selection is first widened by expandSelectionToUrls and
     * only then read, so every later case uses the widened bounds.
     */
    public void applyAction(Action action) {
        Intrinsics.checkNotNullParameter(action, "action");
        RichEditText richEditText = getEditText();
        SpannableUtilsKt.expandSelectionToUrls(richEditText, richEditText.getSelectionStart(), richEditText.getSelectionEnd());
        int selectionStart = richEditText.getSelectionStart();
        int selectionEnd = richEditText.getSelectionEnd();
        // Turned into a plain String so the newline and word checks look only at the characters.
        CharSequence selectedText = richEditText.getText().subSequence(selectionStart, selectionEnd).toString();
        boolean isEmpty = true;
        if (selectedText.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            // No selection: work on the word at the cursor.
            IntRange wordRangeAtCursor = SpannableUtilsKt.getWordRangeAtCursor(richEditText);
            if (wordRangeAtCursor != null) {
                // True only when the word range's last equals the cursor and the cursor is past
                // index 0. Example: for a word range 0..5, a cursor at 5 is at the end, while a
                // cursor at 3 is not and the whole word is toggled below.
                boolean isCursorAtEndOfWord = wordRangeAtCursor.getLast() == selectionStart && selectionStart > 0;
                // Index of the character just before the cursor; with no selection selectionEnd
                // equals selectionStart.
                int charIndex = selectionEnd - 1;
                if (isCursorAtEndOfWord) {
                    Editable text = richEditText.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "text");
                    boolean hasSpansAtEnds = SpannableUtilsKt.hasSpansAtBothEnds(text, wordRangeAtCursor, getSpanClass());
                    Editable text2 = richEditText.getText();
                    Intrinsics.checkNotNullExpressionValue(text2, "text");
                    List targetSpans = SpannableUtilsKt.getNonParagraphMetricSpans(text2, wordRangeAtCursor);
                    Object firstSpan = targetSpans != null ? CollectionsKt.firstOrNull(targetSpans) : null;
                    if (hasSpansAtEnds) {
                        // More than one non-paragraph-metric span on the word: the word is toggled
                        // as a whole.
                        if ((targetSpans != null ? targetSpans.size() : 0) > 1) {
                            toggleSpan(richEditText, wordRangeAtCursor, action);
                        } else {
                            int newLast;
                            // Not after a space: a space is inserted at the cursor and spans end
                            // at the word's last. After a space they end one position earlier.
                            if (!WhitespaceChecker.INSTANCE.isSpace(SpannableUtilsKt.charAtOrNull(richEditText.getText(), charIndex))) {
                                richEditText.getText().insert(selectionEnd, " ");
                                newLast = wordRangeAtCursor.getLast();
                            } else {
                                newLast = wordRangeAtCursor.getLast() - 1;
                            }
                            if (targetSpans != null) {
                                Iterable spanIterable = targetSpans;
                                Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(spanIterable, 10));
                                Iterator iterator = spanIterable.iterator();
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    Object span = (Object) item;
                                    Editable text3 = richEditText.getText();
                                    Intrinsics.checkNotNullExpressionValue(text3, "text");
                                    // The span's range is read while the span is still attached,
                                    // before removeSpan detaches it.
                                    SpanWithPosition spanRange = SpannableUtilsKt.toSpanRange(text3, span);
                                    richEditText.getText().removeSpan(span);
                                    // A span starting exactly at the cursor is removed and not set
                                    // again; every other span is reset from its own start to
                                    // newLast.
                                    if (spanRange.getStart() != selectionEnd) {
                                        richEditText.getText().setSpan(span, spanRange.getStart(), newLast, 18);
                                    }
                                    results.add(Unit.INSTANCE);
                                }
                            }
                        }
                    } else if (firstSpan != null) {
                        Editable text4 = richEditText.getText();
                        Intrinsics.checkNotNullExpressionValue(text4, "text");
                        SpanWithPosition spanWithPosition = SpannableUtilsKt.toSpanRange(text4, firstSpan);
                        richEditText.getText().setSpan(toSpan(action), spanWithPosition.getStart(), spanWithPosition.getEnd(), 18);
                    } else if (!WhitespaceChecker.INSTANCE.isSpace(SpannableUtilsKt.charAtOrNull(richEditText.getText(), charIndex))) {
                        richEditText.getText().insert(selectionEnd, " ");
                        toggleSpan(richEditText, new IntRange(wordRangeAtCursor.getLast() + 1, wordRangeAtCursor.getLast() + 1), action);
                    } else {
                        // After a space, the toggle runs on the single position at the word's last
                        // itself.
                        toggleSpan(richEditText, new IntRange(wordRangeAtCursor.getLast(), wordRangeAtCursor.getLast()), action);
                    }
                } else {
                    // Cursor inside the word: the toggle covers the whole word range.
                    toggleSpan(richEditText, new IntRange(wordRangeAtCursor.getStart(), wordRangeAtCursor.getLast()), action);
                }
            }
        } else if (CharSequenceUtilsKt.hasNewline(selectedText)) {
            Editable text5 = richEditText.getText();
            Intrinsics.checkNotNullExpressionValue(text5, "text");
            List<IntRange> lines = SpannableUtilsKt.getLinesInRange(text5, new IntRange(selectionStart, selectionEnd));
            if (lines != null) {
                for (IntRange line : lines) {
                    toggleSpan(richEditText, line, action);
                }
            }
        } else if (CharSequenceUtilsKt.hasMultipleWords(selectedText)) {
            Editable text6 = richEditText.getText();
            Intrinsics.checkNotNullExpressionValue(text6, "text");
            List innerSpans = SpannableUtilsKt.getNonParagraphMetricSpans(text6, new IntRange(selectionStart, selectionEnd));
            if (innerSpans != null) {
                Iterable startSpans = innerSpans;
                Collection<Integer> spanStarts = new ArrayList(CollectionsKt.collectionSizeOrDefault(startSpans, 10));
                for (Object item : startSpans) {
                    Object span = item;
                    spanStarts.add(Integer.valueOf(richEditText.getText().getSpanStart(span)));
                }
                // The smallest span start replaces selectionStart without any comparison, so the
                // bound can move either way. Example: selection 4..10 with spans on 2..6 and 8..14
                // becomes 2..14, while spans only on 6..9 give 6..9. An empty list keeps the
                // bound.
                Integer start = (Integer) CollectionsKt.minOrNull(spanStarts);
                if (start != null) {
                    selectionStart = start.intValue();
                }
            }
            if (innerSpans != null) {
                Iterable endSpans = innerSpans;
                Collection<Integer> spanEnds = new ArrayList(CollectionsKt.collectionSizeOrDefault(endSpans, 10));
                for (Object item : endSpans) {
                    Object span = item;
                    spanEnds.add(Integer.valueOf(richEditText.getText().getSpanEnd(span)));
                }
                Integer end = (Integer) CollectionsKt.maxOrNull(spanEnds);
                if (end != null) {
                    selectionEnd = end.intValue();
                }
            }
            toggleSpan(richEditText, new IntRange(selectionStart, selectionEnd), action);
        } else if (!CharSequenceUtilsKt.hasMultipleWords(selectedText)) {
            IntRange wordRange = SpannableUtilsKt.getWordRangeAtCursor(richEditText);
            if (wordRange != null) {
                toggleSpan(richEditText, wordRange, action);
            }
        }
    }

    @Override
    public void removeSpans() {
        // Delegates to the shared default in SpanHandler, passing this presenter.
        SpanHandler.DefaultSpanHandler.removeSpans(this);
    }

    @Override
    public RichEditText getEditText() {
        return this.editText;
    }

    @Override
    public void addSpans() {
        // Same delegation, for adding spans.
        SpanHandler.DefaultSpanHandler.addSpans(this);
    }
}
