/*
 * Text watcher that drives the editor's automatic formatting. onTextChanged only records the
 * change parameters. afterTextChanged runs a task inside RichEditText.performEdit that replays
 * those parameters through processTextChange and then clears them. Processing adds a space around
 * a typed newline and carries formats onto the previous line, strips paragraph styles after a
 * double newline, and cleans up spans after deletions. It also resets every handler's spans when
 * the text empties, renumbers ordered lists and finally emits the option state; the handlers come
 * from RichEditText.getEditorsOf.
 */
package com.welleno.android.ui.feed.altefen.editor;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.MetricAffectingSpan;
import android.text.style.ParagraphStyle;
import android.text.style.URLSpan;

import app.editor.spans2.SpanHandler;

import io.noties.markwon.core.spans.OrderedListItemSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import logging.Logger;

import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.ThematicBreakSpan;

import app.editor.spans.SpannableUtilsKt;

public final class RichEditTextWatcher implements TextWatcher {
    final RichEditText editor;
    /**
     * These four fields hold the parameters of the most recent onTextChanged and are all null when
     * nothing is pending. A second change before afterTextChanged overwrites the first.
     */
    private Integer lastBefore;
    private Integer lastCount;
    private CharSequence lastText;
    private Integer lastStart;

    RichEditTextWatcher(RichEditText richEditText) {
        this.editor = richEditText;
    }

    private final void processTextChange(CharSequence charSequence, int start, int before, int count) {
        Logger.AppLog.log("TextChanged: " + charSequence + ", start: " + start + ", before: " + before + ", count: " + count);
        // Equal-length replacements count as insertions. Typing one character gives before 0,
        // count 1 (an insertion); a backspace gives before 1, count 0 (a deletion).
        boolean isInsertion = before <= count;
        // The newline step needs an insertion and at least two characters of text; the length
        // checks also rule out null text.
        if (charSequence != null && charSequence.length() > 0 && charSequence.length() >= 2 && isInsertion) {
            insertSpaceAfterPunctuation(charSequence, count, start);
        }
        // Runs for every change, insertion or not; it acts only on single-character changes.
        handleDoubleNewline(count, charSequence, start);
        // Only deletions reach the thematic-break handling and the span-boundary cleanup.
        if (!isInsertion) {
            handleDeletion(before, count);
            updateSpanStyles();
        }
        // When the changed text is empty, every handler drops its spans.
        if (charSequence != null && charSequence.length() == 0) {
            Iterable editorsOf = RichEditText.getEditorsOf(this.editor);
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(editorsOf, 10));
            for (SpanHandler handler : (Iterable<SpanHandler>) editorsOf) {
                handler.removeSpans();
                arrayList.add(Unit.INSTANCE);
            }
        }
        // Ordered lists are renumbered after every change, whichever branches ran above.
        this.editor.renumberOrderedLists();
        // An emptied editor therefore goes through removeSpans and then addSpans on each handler.
        // Non-empty text instead has its empty ParagraphStyle and URLSpan spans pruned.
        if (this.editor.getText().length() == 0) {
            for (SpanHandler addSpans : (Iterable<SpanHandler>) RichEditText.getEditorsOf(this.editor)) {
                addSpans.addSpans();
            }
        } else {
            SpannableUtilsKt.removeEmptySpans(this.editor, ParagraphStyle.class);
            SpannableUtilsKt.removeEmptySpans(this.editor, URLSpan.class);
        }
        // Emitted last, so the state reflects all span edits made in this pass.
        RichEditText.emitOptionStateOf(this.editor);
    }

    private final void insertSpaceAfterPunctuation(CharSequence charSequence, int count, int start) {
        // end is one past the last inserted character. So lastChar is the final inserted
        // character, and nextChar is the one after the insertion, or null at the end of the text.
        int end = start + count;
        char lastChar = charSequence.charAt(end - 1);
        Character nextChar = charSequence.length() > end ? Character.valueOf(charSequence.charAt(end)) : null;
        // Acts only when the inserted text ends in a newline.
        if (WhitespaceChecker.INSTANCE.isNewline(lastChar) && count > 0) {
            boolean nextIsNotWord = nextChar != null && !Character.isLetterOrDigit(nextChar.charValue());
            // When a letter or digit follows the newline and exactly one character was inserted, a
            // space goes before the newline, at start. end then moves up because the newline
            // shifted right. Example: typing a newline at 2 in "abcd" gives "ab\ncd"; the space
            // makes it "ab \ncd" and end goes from 3 to 4.
            if (!nextIsNotWord && nextChar != null) {
                if (count == 1) {
                    this.editor.getText().insert(start, " ");
                    end++;
                }
            } else {
                // At the end of the text, or before a non-alphanumeric character, the space goes
                // after the newline and is selected. For "ab" plus a newline at 2, end is 3, the
                // text becomes "ab\n " and the selection spans 3 to 4.
                this.editor.getText().insert(end, " ");
                this.editor.setSelection(end, end + 1);
            }
            Editable text = this.editor.getText();
            // Each handler's span class is then run through replaceSpansInRange over the line
            // before end, with the flag false, mapping spans through the handler's fromSpan.
            IntRange findPreviousLine = SpannableUtilsKt.findPreviousLine(text, end);
            if (findPreviousLine != null) {
                RichEditText editor = this.editor;
                Iterable editorsOf = RichEditText.getEditorsOf(editor);
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(editorsOf, 10));
                for (SpanHandler spanHandler : (Iterable<SpanHandler>) editorsOf) {
                    Editable text2 = editor.getText();
                    SpannableUtilsKt.replaceSpansInRange(text2, new IntRange(findPreviousLine.getFirst(), findPreviousLine.getLast()), spanHandler.getSpanClass(), false, new ApplyFormatMapper(spanHandler));
                    arrayList.add(Unit.INSTANCE);
                }
            }
        }
    }

    private final void handleDoubleNewline(int count, CharSequence charSequence, int start) {
        boolean foundDoubleNewline = false;
        if (count == 1) {
            // The window holds up to three characters ending at the inserted one, starting at
            // start minus 2 clamped to 0. With start below 2 it holds fewer than three characters
            // and cannot match.
            CharSequence subSequence = charSequence != null ? charSequence.subSequence(RangesKt.coerceAtLeast(start - 2, 0), start + count) : null;
            // Matches when the inserted character is a space preceded by two newlines, e.g. "x\n\n
            // " with start 3.
            if (Intrinsics.areEqual(String.valueOf(subSequence), "\n\n ")) {
                foundDoubleNewline = true;
            }
        }
        if (foundDoubleNewline) {
            Logger.AppLog.log("Did find two newlines, will remove and move up indentation");
            Editable text = this.editor.getText();
            // Paragraph styles are first trimmed back to the previous line, then removed from the
            // line containing start.
            IntRange findPreviousLine = SpannableUtilsKt.findPreviousLine(text, start);
            if (findPreviousLine != null) {
                Editable text2 = this.editor.getText();
                SpannableUtilsKt.trimSpansToPreviousLine(text2, findPreviousLine, ParagraphStyle.class);
            }
            Editable text3 = this.editor.getText();
            IntRange findLineContaining = SpannableUtilsKt.findLineContaining(text3, start);
            if (findLineContaining != null) {
                Editable text4 = this.editor.getText();
                SpannableUtilsKt.removeSpansInRange(text4, findLineContaining, ParagraphStyle.class);
            }
        }
    }

    private final void handleDeletion(int before, int count) {
        // A single character was removed.
        if (before == 1 && count == 0) {
            Editable text = this.editor.getText();
            // The range runs from one before the selection start to the selection start; with the
            // cursor at 5 it covers 4 to 5, and the extra delete below removes index 4.
            List<ThematicBreakSpan> spansInRange = SpannableUtilsKt.getSpansInRange(text, new IntRange(this.editor.getSelectionStart() - before, this.editor.getSelectionStart()), ThematicBreakSpan.class);
            boolean isEmpty = false;
            if (spansInRange == null || spansInRange.isEmpty()) {
                isEmpty = true;
            }
            // When ThematicBreakSpan spans are present, they are removed, one more character before the cursor
            // is deleted, and the handler re-mapping is skipped.
            if (!isEmpty) {
                for (ThematicBreakSpan span : spansInRange) {
                    this.editor.getText().removeSpan(span);
                }
                this.editor.getText().delete(this.editor.getSelectionStart() - before, this.editor.getSelectionStart());
                return;
            }
            // Otherwise each handler's span class goes through replaceSpansInRange over the empty
            // range at the cursor, with the flag true, mapping spans via fromSpan.
            Iterable editorsOf = RichEditText.getEditorsOf(this.editor);
            RichEditText richEditText = this.editor;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(editorsOf, 10));
            for (SpanHandler spanHandler : (Iterable<SpanHandler>) editorsOf) {
                Editable text2 = richEditText.getText();
                SpannableUtilsKt.replaceSpansInRange(text2, new IntRange(richEditText.getSelectionStart(), richEditText.getSelectionStart()), spanHandler.getSpanClass(), true, new RemoveFormatMapper(spanHandler));
                arrayList.add(Unit.INSTANCE);
            }
        }
    }

    private final void updateSpanStyles() {
        // Only called after deletions. A multi-character word at the cursor whose first and last
        // positions carry different character-style spans loses every MetricAffectingSpan found at
        // either end.
        IntProgression wordRangeAtCursor = SpannableUtilsKt.getWordRangeAtCursor(this.editor);
        if (wordRangeAtCursor != null) {
            // A word range whose first equals last is a single point and is skipped.
            if (wordRangeAtCursor.getFirst() != wordRangeAtCursor.getLast()) {
                Editable text = this.editor.getText();
                List<MetricAffectingSpan> spansInRange = SpannableUtilsKt.getSpansInRange(text, new IntRange(wordRangeAtCursor.getFirst(), wordRangeAtCursor.getFirst()), MetricAffectingSpan.class);
                Editable text2 = this.editor.getText();
                List<MetricAffectingSpan> spansInRange2 = SpannableUtilsKt.getSpansInRange(text2, new IntRange(wordRangeAtCursor.getLast(), wordRangeAtCursor.getLast()), MetricAffectingSpan.class);
                // Arrays.equals compares element by element in order, using each span's equals,
                // and two null lists count as equal. So the same spans listed in a different order
                // count as different.
                if (!Arrays.equals(spansInRange != null ? (MetricAffectingSpan[]) spansInRange.toArray(new MetricAffectingSpan[0]) : null, spansInRange2 != null ? (MetricAffectingSpan[]) spansInRange2.toArray(new MetricAffectingSpan[0]) : null)) {
                    if (spansInRange != null) {
                        Iterable<MetricAffectingSpan> iterable = spansInRange;
                        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (MetricAffectingSpan metricAffectingSpan : iterable) {
                            this.editor.getText().removeSpan(metricAffectingSpan);
                            arrayList.add(Unit.INSTANCE);
                        }
                    }
                    if (spansInRange2 != null) {
                        Iterable<MetricAffectingSpan> iterable2 = spansInRange2;
                        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                        for (MetricAffectingSpan metricAffectingSpan2 : iterable2) {
                            this.editor.getText().removeSpan(metricAffectingSpan2);
                            arrayList2.add(Unit.INSTANCE);
                        }
                    }
                }
            }
        }
        Editable text3 = this.editor.getText();
        // Ordered and bullet items are handled the same way, each kind on its own list; a line
        // without either kind is left unchanged.
        IntRange findLineContaining = SpannableUtilsKt.findLineContaining(text3, this.editor.getSelectionStart());
        if (findLineContaining != null) {
            RichEditText richEditText = this.editor;
            Editable text4 = richEditText.getText();
            // Keep a single list span per line, stretched over the whole line.
            List<OrderedListItemSpan> spansEndingAtRangeEnd = SpannableUtilsKt.getSpansEndingAtRangeEnd(text4, findLineContaining, OrderedListItemSpan.class);
            if (spansEndingAtRangeEnd != null) {
                for (OrderedListItemSpan listSpan : spansEndingAtRangeEnd) {
                    richEditText.getText().removeSpan(listSpan);
                }
            }
            if (spansEndingAtRangeEnd != null) {
                // firstOrNull picks the span listed first; the others stay removed.
                OrderedListItemSpan keptListSpan = (OrderedListItemSpan) CollectionsKt.firstOrNull(spansEndingAtRangeEnd);
                if (keptListSpan != null) {
                    richEditText.getText().setSpan(keptListSpan, findLineContaining.getFirst(), findLineContaining.getLast(), 18);
                }
            }
            Editable text5 = richEditText.getText();
            List<BulletListItemSpan> spansEndingAtRangeEnd2 = SpannableUtilsKt.getSpansEndingAtRangeEnd(text5, findLineContaining, BulletListItemSpan.class);
            if (spansEndingAtRangeEnd2 != null) {
                for (BulletListItemSpan lineSpan : spansEndingAtRangeEnd2) {
                    richEditText.getText().removeSpan(lineSpan);
                }
            }
            if (spansEndingAtRangeEnd2 != null) {
                BulletListItemSpan keptLineSpan = (BulletListItemSpan) CollectionsKt.firstOrNull(spansEndingAtRangeEnd2);
                if (keptLineSpan != null) {
                    richEditText.getText().setSpan(keptLineSpan, findLineContaining.getFirst(), findLineContaining.getLast(), 18);
                }
            }
        }
    }

    /**
     * All needed parameters arrive in onTextChanged, so nothing is recorded here.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Logger.AppLog.log("on TextChanged: start: " + start + ", before: " + before + ", count: " + count);
        // Kept until afterTextChanged processes the change.
        this.lastText = charSequence;
        this.lastStart = Integer.valueOf(start);
        this.lastBefore = Integer.valueOf(before);
        this.lastCount = Integer.valueOf(count);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The Editable argument is unused. Processing relies on the values saved in onTextChanged,
        // and the task runs through RichEditText.performEdit.
        RichEditText.performEdit(this.editor, new AfterTextChangeTask());
    }

    final class AfterTextChangeTask extends Lambda<Unit> implements Function0<Unit> {
        AfterTextChangeTask() {
            super(0);
        }

        public final void execute() {
            // Runs only when all four values were recorded. Clearing them afterwards means a
            // repeated afterTextChanged without a new onTextChanged does nothing.
            if (RichEditTextWatcher.this.lastText != null && RichEditTextWatcher.this.lastStart != null && RichEditTextWatcher.this.lastBefore != null && RichEditTextWatcher.this.lastCount != null) {
                Logger.AppLog.log("After TextChanged: " + RichEditTextWatcher.this.lastStart + ", " + RichEditTextWatcher.this.lastBefore + ", " + RichEditTextWatcher.this.lastCount);
                RichEditTextWatcher richEditTextWatcher = RichEditTextWatcher.this;
                CharSequence charSequence = richEditTextWatcher.lastText;
                int start = RichEditTextWatcher.this.lastStart.intValue();
                int before = RichEditTextWatcher.this.lastBefore.intValue();
                int count = RichEditTextWatcher.this.lastCount.intValue();
                richEditTextWatcher.processTextChange(charSequence, start, before, count);
                RichEditTextWatcher.this.lastText = null;
                RichEditTextWatcher.this.lastStart = null;
                RichEditTextWatcher.this.lastBefore = null;
                RichEditTextWatcher.this.lastCount = null;
            }
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }
}
