/*
 * Static helpers over Android Editable, Spanned and EditText text that query, split, move and
 * strip spans, and that work out line and word bounds around the cursor. Range arguments are
 * Kotlin IntRange values whose first is a start offset and whose last is passed to Android as the
 * end offset, so last mostly acts as an exclusive end. getLineRanges builds its line ranges in
 * that same shape. findLineContaining, findNextLine, findPreviousLine and getLinesInRange each
 * rescan the text through getLineRanges on every call. replaceSpansInRange removes spans and then
 * re-lays them line by line through applySpanPerLine and applySpanAcrossLines, using flags 18
 * (SPAN_INCLUSIVE_INCLUSIVE), 17 (SPAN_INCLUSIVE_EXCLUSIVE) and 33 (SPAN_EXCLUSIVE_EXCLUSIVE).
 */
package app.editor.spans;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.MetricAffectingSpan;
import android.text.style.ParagraphStyle;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;
import android.widget.EditText;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.welleno.android.ui.feed.altefen.editor.WhitespaceChecker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import logging.Logger;

import app.markdown.SpanWithPosition;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import io.noties.markwon.core.spans.BlockQuoteSpan;
import android.text.style.CharacterStyle;
import io.noties.markwon.core.spans.OrderedListItemSpan;
import io.noties.markwon.core.spans.BulletListItemSpan;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.util.AndroidVersionKt;

public final class SpannableUtilsKt {
    /**
     * Keeps spans that start inside the range, both ends inclusive, and end exactly at
     * intRange.last. Example: for range (4, 9), a span 5..9 is kept, while 2..9 (starts before)
     * and 5..8 (ends early) are dropped. Only spans that getSpans finds overlapping the range are
     * considered at all.
     */
    public static final <T> List<T> getSpansEndingAtRangeEnd(Editable editable, IntRange intRange, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(intRange, "intRange");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, new IntRange(intRange.getFirst(), intRange.getLast()), clazz);
        if (spansInRange == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Object span : spansInRange) {
            int spanStart = editable.getSpanStart(span);
            if (spanStart >= intRange.getFirst() && spanStart <= intRange.getLast() && editable.getSpanEnd(span) == intRange.getLast()) {
                arrayList.add(span);
            }
        }
        return arrayList;
    }

    /**
     * Snapshots a span's current start and end into a SpanWithPosition. Positions are read at call
     * time, so the snapshot goes stale if the span moves later. For a span that is not attached to
     * the text, Android reports -1 for both ends.
     */
    public static final <T> SpanWithPosition<T> toSpanRange(Editable editable, T t) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        int spanStart = editable.getSpanStart(t);
        return new SpanWithPosition<>(t, spanStart, editable.getSpanEnd(t));
    }

    /**
     * Collects each distinct span of the class across the whole text, in the order it is first met
     * while scanning one-character windows from the start. A span that covers many characters is
     * seen at each of them, and the map keyed by hashCode keeps it once. A repeated put replaces
     * the value but keeps its first place in the LinkedHashMap. Spans with equal hash codes share
     * one entry. Empty text gives an empty list.
     */
    public static final <T> List<SpanWithPosition<T>> getAllSpanRanges(Editable editable, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = editable.length();
        for (int i = 0; i < length; i++) {
            Object[] spans = editable.getSpans(i, i + 1, clazz);
            if (spans != null) {
                ArrayList arrayList = new ArrayList(spans.length);
                for (Object t : spans) {
                    // A null span is keyed as 0. The stored value is a fresh position snapshot
                    // from toSpanRange.
                    arrayList.add((SpanWithPosition) linkedHashMap.put((t == null ? 0 : t.hashCode()), toSpanRange(editable, t)));
                }
            }
        }
        // Values come out in the map's insertion order, which is first-seen order.
        ArrayList arrayList2 = new ArrayList(linkedHashMap.size());
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            arrayList2.add((SpanWithPosition) ((Map.Entry) it.next()).getValue());
        }
        return arrayList2;
    }

    /**
     * Base query for most helpers here: every span of the class that getSpans finds between
     * range.first and range.last, returned as a list view over the array, in the order Android
     * gives.
     */
    public static final <T> List<T> getSpansInRange(Editable editable, IntRange range, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        T[] spans = editable.getSpans(range.getFirst(), range.getLast(), clazz);
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(range.first, range.last, clazz)");
        return ArraysKt.asList(spans);
    }

    /**
     * Same query as getSpansInRange, with each hit paired with its current start and end through
     * toSpanRange, in getSpans order.
     */
    public static final <T> List<SpanWithPosition<T>> getSpanRangesInRange(Editable editable, IntRange range, Class<T> clazz) {
        ArrayList arrayList;
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Object[] spans = editable.getSpans(range.getFirst(), range.getLast(), clazz);
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(range.first, range.last, clazz)");
        List asList = ArraysKt.asList(spans);
        if (asList == null) {
            arrayList = null;
        } else {
            Iterable iterable = asList;
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(toSpanRange(editable, it.next()));
            }
        }
        return arrayList;
    }

    /**
     * Re-attaches a paragraph span that runs over several lines after replaceSpansInRange has
     * removed it; i is the trimmed end computed there. When z is true, or when the span does not
     * start at intRange.first, the span simply goes back over start..i. Otherwise it is split: the
     * original is set to begin at the next line and keep its untrimmed end, and a copy made by
     * function1 covers only the span's first line.
     */
    private static final <T> void applySpanAcrossLines(Editable editable, boolean z, SpanWithPosition<T> spanWithPosition, int i, IntRange intRange, Function1<? super T, ? extends Object> function1) {
        if (z) {
            editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), i, 18);
            return;
        }
        int start = spanWithPosition.getStart();
        int first = intRange.getFirst();
        // z2 records whether the span begins exactly where the edited range begins.
        boolean z2 = true;
        if (start != first) {
            z2 = false;
        }
        if (!z2) {
            editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), i, 18);
            return;
        }
        // Both lines are found from the span's start. Example: text "ab\ncd", span 0..5: the
        // containing line is (0, 2) and the next line is (3, 5), so the original becomes 3..5 and
        // the copy 0..2.
        IntRange findNextLine = findNextLine(editable, spanWithPosition.getStart());
        IntRange findLineContaining = findLineContaining(editable, spanWithPosition.getStart());
        if (findNextLine != null && z2) {
            editable.setSpan(spanWithPosition.getValue(), findNextLine.getFirst(), spanWithPosition.getEnd(), 18);
        }
        if (findLineContaining == null) {
            return;
        }
        editable.setSpan(function1.invoke(spanWithPosition.getValue()), findLineContaining.getFirst(), findLineContaining.getLast(), 18);
    }

    /**
     * Splits the span's text at each '\n' and gives every line segment its own copy from
     * function1, flagged inclusive at both ends. The original span object is not re-attached here.
     * start advances by the segment length plus one for the newline. Example: a span 10..15 over
     * "ab\ncd" gives copies 10..12 and 13..15. Kotlin's split keeps empty segments, so an empty
     * line yields a zero-length copy.
     */
    private static final <T> void applySpanPerLine(Editable editable, SpanWithPosition<T> spanWithPosition, Function1<? super T, ? extends Object> function1) {
        int start = spanWithPosition.getStart();
        CharSequence subSequence = editable.subSequence(spanWithPosition.getStart(), spanWithPosition.getEnd());
        Regex regex = new Regex("\n");
        Iterable lines = regex.split(subSequence, 0);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lines, 10));
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            editable.setSpan(function1.invoke(spanWithPosition.getValue()), start, start + str.length(), 18);
            start += str.length() + 1;
            arrayList.add(Unit.INSTANCE);
        }
    }

    /**
     * Returns a copy in which every span, whatever its type, is flagged 18 (inclusive at both
     * ends), so text typed at a span's edges joins that span.
     */
    public static final Spannable toParagraphSpannable(Spanned spanned) {
        Intrinsics.checkNotNullParameter(spanned, "<this>");
        return copyWithSpanFlags(spanned, 18, Object.class);
    }

    /**
     * Only CharacterStyle instances (text styles and links) become exclusive at both ends, so text typed at their edges stays
     * outside them.
     */
    public static final Spannable toInlineSpannable(Spanned spanned) {
        Intrinsics.checkNotNullParameter(spanned, "<this>");
        return copyWithSpanFlags(spanned, 33, CharacterStyle.class);
    }

    /**
     * Returns a copy in which only URLSpan instances become exclusive at both ends (flag 33).
     * Other spans keep the flags the copy received.
     */
    public static final Spannable toUrlSpannable(Spanned spanned) {
        Intrinsics.checkNotNullParameter(spanned, "<this>");
        return copyWithSpanFlags(spanned, 33, URLSpan.class);
    }

    /**
     * A negative offset yields null, like any offset at or past the end.
     */
    public static final Character charAtOrNull(CharSequence charSequence, int i) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        if (charSequence.length() > i && i >= 0) {
            return Character.valueOf(charSequence.charAt(i));
        }
        return null;
    }

    /**
     * Removes spans of the class around the cursor. With no selection, it clears them over the
     * cursor's line. With a selection, it clears only spans that overlap the selected offsets.
     * Spans are removed whole and are not trimmed to the range.
     */
    public static final <T> void removeSpanAtCursor(EditText editText, Class<T> spanClass) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(spanClass, "spanClass");
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // With a collapsed cursor, the search widens to the whole line, so spans on that line are
        // found even if they do not cover the cursor offset.
        if (selectionStart == selectionEnd) {
            Editable text = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text, "text");
            List linesInRange = getLinesInRange(text, new IntRange(selectionStart, selectionEnd));
            if (linesInRange == null) {
                return;
            }
            // The last of the lines that getLinesInRange returns is used. An empty result removes
            // nothing.
            IntRange intRange = (IntRange) CollectionsKt.lastOrNull(linesInRange);
            if (intRange == null) {
                return;
            }
            Editable text2 = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text2, "text");
            removeSpansInRange(text2, intRange, spanClass);
            return;
        }
        IntRange intRange2 = new IntRange(selectionStart, selectionEnd);
        Editable text3 = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text3, "text");
        removeSpansInRange(text3, intRange2, spanClass);
    }

    /**
     * Returns the metric-affecting spans over the range, leaving out paragraph styles and
     * TextAppearanceSpan, so only character-level ones remain.
     */
    public static final List<Object> getNonParagraphMetricSpans(Editable editable, IntRange range) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        List spansInRange = getSpansInRange(editable, range, MetricAffectingSpan.class);
        if (spansInRange == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Object span : spansInRange) {
            MetricAffectingSpan metricAffectingSpan = (MetricAffectingSpan) span;
            if (!(metricAffectingSpan instanceof ParagraphStyle) && !(metricAffectingSpan instanceof TextAppearanceSpan)) {
                arrayList.add(span);
            }
        }
        return arrayList;
    }

    /**
     * Grows the selection i..i2 until it fully covers each URLSpan it overlaps; the bounds only
     * ever widen. Each span is tested against bounds already widened by earlier spans, and
     * setSelection is called once per overlapping span. Example: a selection 5..7 inside a link at
     * 3..10 becomes 3..10; a second link at 6..12 then makes it 3..12.
     */
    public static final void expandSelectionToUrls(EditText editText, int i, int i2) {
        int i3;
        int i4;
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        List spanRangesInRange = getSpanRangesInRange(text, new IntRange(i, i2), URLSpan.class);
        if (spanRangesInRange == null) {
            return;
        }
        Iterator it = spanRangesInRange.iterator();
        while (it.hasNext()) {
            SpanWithPosition spanWithPosition = (SpanWithPosition) it.next();
            // The start moves back only when the link begins before it, and the end moves forward
            // only when the link ends after it.
            if (i > spanWithPosition.getStart() && spanWithPosition.getStart() < i) {
                i3 = spanWithPosition.getStart();
            } else {
                i3 = i;
            }
            if (i2 < spanWithPosition.getEnd() && spanWithPosition.getEnd() > i2) {
                i4 = spanWithPosition.getEnd();
            } else {
                i4 = i2;
            }
            editText.setSelection(i3, i4);
            i = i3;
            i2 = i4;
        }
    }

    /**
     * Returns the first line range from getLineRanges with first <= i <= last. A line's range ends
     * at its newline's offset, but an empty line's range ends where the next line starts. In
     * "ab\n\ncd" the lines are (0, 2), (3, 4) and (4, 6), so offset 4 yields (3, 4). Returns null
     * when i lies outside every line.
     */
    public static final IntRange findLineContaining(CharSequence charSequence, int i) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        List<IntRange> lineRanges = getLineRanges(charSequence);
        if (lineRanges == null) {
            return null;
        }
        for (IntRange intRange : lineRanges) {
            if (intRange.getFirst() <= i && intRange.getLast() >= i) {
                return intRange;
            }
        }
        return null;
    }

    /**
     * Splits the text into line ranges (start, exclusive end), where an end is the offset of that
     * line's '\n' or the text length. A '\n' is appended so the final line is matched like the
     * others. The first alternative is tried first at each offset, so the second only fires on a
     * '\n' that comes straight after another '\n'; this gives an empty line a one-character range.
     * Example: "ab\n\ncd" gives (0, 2), (3, 4), (4, 6).
     */
    public static final List<IntRange> getLineRanges(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        MatchResult matchResult = (new Regex("([^\\n]+)|(?<=\\n)\\W")).find(charSequence + "\n", 0);
        // With no match, as for empty text, the whole text is one range (0, length).
        if ((matchResult != null && matchResult.getGroups().isEmpty()) || matchResult == null) {
            return CollectionsKt.listOf(new IntRange(0, charSequence.length()));
        }
        ArrayList arrayList = new ArrayList();
        do {
            IntRange range = matchResult.getRange();
            // Match ranges are inclusive, so last + 1 gives an exclusive end. The clamp keeps a
            // match on the appended '\n' from ending past the real text.
            arrayList.add(new IntRange(range.getFirst(), RangesKt.coerceAtMost(matchResult.getRange().getLast() + 1, charSequence.length())));
            matchResult = matchResult.next();
        } while (matchResult != null);
        return arrayList;
    }

    /**
     * Returns the lines touched by range: each line lying wholly inside it, plus the line that
     * starts where range.first's line starts and the line that ends where range.last's line ends.
     * Both bounds are found by scanning for '\n' outward from the range and are then matched
     * against getLineRanges. It requires 0 <= range.first and range.last <= length, because both
     * are used as subSequence bounds. Example: "ab\ncd\nef" with range (4, 4) gives line start 3
     * and line end 5, so it returns only (3, 5).
     */
    public static final List<IntRange> getLinesInRange(CharSequence charSequence, IntRange range) {
        int i = -1;
        int i2 = -1;
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        // start of the line holding range.first: last '\n' before it
        CharSequence subSequence = charSequence.subSequence(0, range.getFirst());
        int length = subSequence.length() - 1;
        if (length >= 0) {
            int i3 = length;
            while (true) {
                int i4 = i3 - 1;
                if (subSequence.charAt(i3) == '\n') {
                    i = i3;
                    break;
                } else if (i4 < 0) {
                    break;
                } else {
                    i3 = i4;
                }
            }
        }
        // i stays -1 when no '\n' comes before range.first, so the line start falls back to 0.
        int maxOf = RangesKt.coerceAtLeast(i + 1, 0);
        int length2 = charSequence.length();
        // end of the line holding range.last, found by scanning the reversed text
        CharSequence substring = StringsKt.reversed(charSequence).subSequence(0, charSequence.length() - range.getLast());
        // The reversed tail holds the characters from range.last to the end, with the last
        // character first. Scanning it from its far end walks forward from range.last, and index j
        // maps back to offset length - 1 - j.
        int length3 = substring.length() - 1;
        if (length3 >= 0) {
            int i5 = length3;
            while (true) {
                int i6 = i5 - 1;
                if (substring.charAt(i5) == '\n') {
                    i2 = i5;
                    break;
                } else if (i6 < 0) {
                    break;
                } else {
                    i5 = i6;
                }
            }
        }
        // maxOf2 is the offset of the first '\n' at or after range.last, or the text length when
        // there is none. That equals the exclusive end that getLineRanges gives to that line.
        int maxOf2 = length2 - RangesKt.coerceAtLeast(i2 + 1, 0);
        ArrayList arrayList = new ArrayList();
        List<IntRange> lineRanges = getLineRanges(charSequence);
        if (lineRanges != null) {
            Iterator it = lineRanges.iterator();
            while (it.hasNext()) {
                IntRange intRange2 = (IntRange) it.next();
                // A line is kept if it fits inside range or shares the computed line start or line
                // end. With a collapsed range, the first test only accepts a zero-length line at
                // that offset.
                if ((range.getFirst() <= intRange2.getFirst() && intRange2.getLast() <= range.getLast()) || maxOf == intRange2.getFirst() || maxOf2 == intRange2.getLast()) {
                    arrayList.add(intRange2);
                }
            }
        }
        return arrayList;
    }

    /**
     * Returns the line after the first one containing i, using the same inclusive test as
     * findLineContaining. Returns null when i is on the last line or on no line.
     */
    public static final IntRange findNextLine(CharSequence charSequence, int i) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        List<IntRange> lineRanges = getLineRanges(charSequence);
        if (lineRanges == null) {
            return null;
        }
        boolean z = false;
        for (IntRange intRange : lineRanges) {
            if (z) {
                return intRange;
            }
            if (intRange.getFirst() <= i && intRange.getLast() >= i) {
                z = true;
            }
        }
        return null;
    }

    /**
     * Returns the line just before the first one containing i, or null when i is on the first
     * line. If no line contains i, the loop runs out and the last line is returned.
     */
    public static final IntRange findPreviousLine(CharSequence charSequence, int i) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        List<IntRange> lineRanges = getLineRanges(charSequence);
        IntRange intRange = null;
        if (lineRanges == null) {
            return null;
        }
        for (IntRange intRange2 : lineRanges) {
            if (intRange2.getFirst() <= i && intRange2.getLast() >= i) {
                return intRange;
            }
            intRange = intRange2;
        }
        return intRange;
    }

    /**
     * Finds the word to act on at the cursor. This applies when the selection is empty or one
     * character long. If the cursor has whitespace, a newline or the text start on its left, and
     * whitespace or the text end on its right, the selection is returned unchanged. Otherwise the
     * first run of non-whitespace whose bounds cover the whole selection is returned with an
     * exclusive end. Example: in "hello world", a cursor at 5 gives (0, 5) and a cursor at 8 gives
     * (6, 11).
     */
    public static final IntRange getWordRangeAtCursor(EditText editText) {
        int i;
        Intrinsics.checkNotNullParameter(editText, "<this>");
        // These are the characters just before and at the selection start, or null past either
        // edge of the text.
        Character charOrNull = (editText.getText().length() <= editText.getSelectionStart() + -1 || editText.getSelectionStart() + -1 < 0) ? null : Character.valueOf(editText.getText().charAt(editText.getSelectionStart() - 1));
        Character valueOf = editText.getText().length() > editText.getSelectionStart() ? Character.valueOf(editText.getText().charAt(editText.getSelectionStart())) : null;
        if (editText.getSelectionStart() == editText.getSelectionEnd() || editText.getSelectionEnd() - editText.getSelectionStart() == 1) {
            WhitespaceChecker whitespaceChecker = WhitespaceChecker.INSTANCE;
            boolean isSpaceBefore = whitespaceChecker.isSpace(charOrNull);
            boolean isSpaceAfter = whitespaceChecker.isSpace(valueOf);
            // Nothing word-like touches the cursor, so the selection is kept as it is. The second
            // test lets a newline on the left count the same as a space.
            if ((isSpaceBefore || charOrNull == null) && (isSpaceAfter || valueOf == null)) {
                return new IntRange(editText.getSelectionStart(), editText.getSelectionEnd());
            }
            if ((whitespaceChecker.isNewline(charOrNull) || charOrNull == null) && (isSpaceAfter || valueOf == null)) {
                return new IntRange(editText.getSelectionStart(), editText.getSelectionEnd());
            }
        }
        // Runs of \S are the candidate words. find starts at offset 0 and next() walks the runs in
        // order.
        Regex regex = new Regex("(\\S)+");
        int length = editText.getText().length();
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        MatchResult matchResult = regex.find(text, 0);
        boolean z = true;
        if (matchResult == null || !matchResult.getGroups().isEmpty()) {
            z = false;
        }
        if (z) {
            return new IntRange(0, editText.getText().length());
        }
        // Loop state: i3 and length end up as the chosen word's start and exclusive end. A
        // covering match sets them and clears matchResult to stop the loop. A match that does not
        // cover leaves length unchanged and moves to the next one. If no run covers the selection,
        // or the text has none, the result is (0, text length).
        int i3 = 0;
        do {
            if (matchResult != null && matchResult.getRange().getFirst() <= editText.getSelectionStart() && matchResult.getRange().getLast() + 1 >= editText.getSelectionEnd()) {
                i3 = matchResult.getRange().getFirst();
                i = matchResult.getRange().getLast() + 1;
                matchResult = null;
            } else {
                i = length;
            }
            if (matchResult != null) {
                matchResult = matchResult.next();
            }
            length = i;
        } while (matchResult != null);
        return new IntRange(i3, length);
    }

    /**
     * Re-lays every span of the class that overlaps range. It snapshots their positions, removes
     * them all, then re-attaches each by kind and shape, all with flag 18. Zero-length spans are
     * dropped. Spans whose trimmed text holds a '\n' are split: inline ones get one copy per line,
     * and ParagraphStyle ones go through applySpanAcrossLines, where z keeps them whole.
     * Single-line paragraph spans are stretched to their line's end, and single-line inline spans
     * go back at their old bounds.
     */
    public static final <T> void replaceSpansInRange(Editable editable, IntRange range, Class<T> clazz, boolean z, Function1<? super T, ? extends Object> copySpan) {
        ArrayList arrayList;
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(copySpan, "copySpan");
        List spansInRange = getSpansInRange(editable, range, clazz);
        if (spansInRange == null) {
            arrayList = null;
        } else {
            Iterable iterable = spansInRange;
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList2.add(toSpanRange(editable, it.next()));
            }
            arrayList = arrayList2;
        }
        // The positions were snapshotted above, so removing the spans loses nothing, and the later
        // setSpan calls re-attach them from those snapshots.
        removeSpans(editable, spansInRange);
        if (arrayList != null) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                SpanWithPosition spanWithPosition = (SpanWithPosition) it2.next();
                // A collapsed span is not re-attached; this call only repeats the removal.
                if (spanWithPosition.getStart() == spanWithPosition.getEnd()) {
                    editable.removeSpan(spanWithPosition.getValue());
                } else {
                    boolean z2 = spanWithPosition.getValue() instanceof ParagraphStyle;
                    // drop one trailing whitespace character from the span's end
                    int end = ((!z2 && WhitespaceChecker.INSTANCE.isSpace(charAtOrNull(editable, spanWithPosition.getEnd()))) || (WhitespaceChecker.INSTANCE.isNewline(charAtOrNull(editable, spanWithPosition.getEnd() - 1)) && spanWithPosition.getEnd() + -1 > spanWithPosition.getStart())) ? spanWithPosition.getEnd() - 1 : spanWithPosition.getEnd();
                    // For inline spans the space test looks at the character just after the span.
                    // charAtOrNull gives null at the text end, so no trim happens
                    // there. The trimmed end only decides whether the span counts as multi-line
                    // and, for paragraph spans, where applySpanAcrossLines ends it. A single-line
                    // inline span keeps its untrimmed end.
                    if (StringsKt.contains(editable.subSequence(spanWithPosition.getStart(), end), '\n', false)) {
                        if (!z2) {
                            // Example: an inline span 0..5 over "ab\ncd" keeps end 5 and splits
                            // into copies 0..2 and 3..5.
                            applySpanPerLine(editable, spanWithPosition, copySpan);
                        } else {
                            applySpanAcrossLines(editable, z, spanWithPosition, end, range, copySpan);
                        }
                    } else if (z2) {
                        // A single-line paragraph span is extended to its line's end. Example: a
                        // span 0..3 over "ab\ncd" trims to 2, holds no '\n', and is set to 0..2
                        // from the line (0, 2). If no line is found, the span stays removed.
                        IntRange findLineContaining = findLineContaining(editable, spanWithPosition.getStart());
                        if (findLineContaining != null) {
                            editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), findLineContaining.getLast(), 18);
                        }
                    } else {
                        // A single-line inline span is restored at its untrimmed bounds but is now
                        // flagged inclusive at both ends.
                        editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), spanWithPosition.getEnd(), 18);
                    }
                }
            }
        }
    }

    /**
     * Returns the first span of the class that overlaps the selection, in getSpans order, or null
     * when there is none.
     */
    public static final <T> T getSpanAtSelection(EditText editText, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Object[] spans = editText.getText().getSpans(editText.getSelectionStart(), editText.getSelectionEnd(), clazz);
        Intrinsics.checkNotNullExpressionValue(spans, "text.getSpans(selectionStart, selectionEnd, clazz)");
        return (T) ArraysKt.firstOrNull(spans);
    }

    /**
     * True when getSpansInRange finds at least one span of the class.
     */
    public static final <T> boolean hasSpansInRange(Editable editable, IntRange range, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, range, clazz);
        return spansInRange != null && !spansInRange.isEmpty();
    }

    /**
     * Fetches every span and keeps only block quote and list item spans.
     */
    public static final List<Object> getBlockSpansInRange(Editable editable, IntRange range) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        List spansInRange = getSpansInRange(editable, range, Object.class);
        if (spansInRange == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Object span : spansInRange) {
            if (span instanceof BlockQuoteSpan || span instanceof OrderedListItemSpan || span instanceof BulletListItemSpan) {
                arrayList.add(span);
            }
        }
        return arrayList;
    }

    /**
     * For each span overlapping previousLine that does not start at previousLine's start, sets its
     * end to currentLine.last with flag 18, so it covers the current line too. Calling setSpan on
     * a span already in the text moves it rather than adding a second one. Spans that start
     * exactly at previousLine's start stay as they are.
     */
    public static final <T> void moveSpansFromPreviousLine(Editable editable, IntRange previousLine, IntRange currentLine, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(previousLine, "previousLine");
        Intrinsics.checkNotNullParameter(currentLine, "currentLine");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, previousLine, clazz);
        if (spansInRange == null) {
            return;
        }
        Iterable iterable = spansInRange;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toSpanRange(editable, it.next()));
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            SpanWithPosition spanWithPosition = (SpanWithPosition) it2.next();
            if (spanWithPosition.getStart() != previousLine.getStart().intValue()) {
                editable.removeSpan(spanWithPosition);
                editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), currentLine.getLast(), 18);
            }
        }
    }

    /**
     * Picks the same spans as moveSpansFromPreviousLine, but cuts them back to end at
     * previousLine.last with flag 17 (inclusive start, exclusive end), so typing after that end no
     * longer extends them.
     */
    public static final <T> void trimSpansToPreviousLine(Editable editable, IntRange previousLine, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(previousLine, "previousLine");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, previousLine, clazz);
        if (spansInRange == null) {
            return;
        }
        Iterable iterable = spansInRange;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toSpanRange(editable, it.next()));
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            SpanWithPosition spanWithPosition = (SpanWithPosition) it2.next();
            if (spanWithPosition.getStart() != previousLine.getStart().intValue()) {
                editable.removeSpan(spanWithPosition);
                editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), previousLine.getLast(), 17);
            }
        }
    }

    /**
     * Counts the spans overlapping currentLine, then takes that many spans from the end of
     * previousLine's list (in getSpans order). Each is set to end at currentLine.last with flag 17
     * and keeps its start. Example: with two spans on the current line and three on the previous
     * one, the previous line's last two are moved. With no spans on the current line, none are
     * moved.
     */
    public static final <T> void moveLastSpansToCurrentLine(Editable editable, IntRange previousLine, IntRange currentLine, Class<T> clazz) {
        int i;
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(previousLine, "previousLine");
        Intrinsics.checkNotNullParameter(currentLine, "currentLine");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, currentLine, clazz);
        if (spansInRange == null) {
            i = 1;
        } else {
            i = spansInRange.size();
        }
        List spansInRange2 = getSpansInRange(editable, previousLine, clazz);
        if (spansInRange2 == null) {
            return;
        }
        Iterable iterable = spansInRange2;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toSpanRange(editable, it.next()));
        }
        // takeLast with a count larger than the list returns the whole list.
        List takeLast = CollectionsKt.takeLast((List) arrayList, i);
        if (takeLast == null) {
            return;
        }
        Iterator it2 = takeLast.iterator();
        while (it2.hasNext()) {
            SpanWithPosition spanWithPosition = (SpanWithPosition) it2.next();
            editable.removeSpan(spanWithPosition);
            editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), currentLine.getLast(), 17);
        }
    }

    /**
     * Mirror of moveLastSpansToCurrentLine: it uses the same count and the same last spans of
     * previousLine, but sets each to end at previousLine.last with flag 17.
     */
    public static final <T> void moveLastSpansToPreviousLine(Editable editable, IntRange previousLine, IntRange currentLine, Class<T> clazz) {
        int i;
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(previousLine, "previousLine");
        Intrinsics.checkNotNullParameter(currentLine, "currentLine");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, currentLine, clazz);
        if (spansInRange == null) {
            i = 1;
        } else {
            i = spansInRange.size();
        }
        List spansInRange2 = getSpansInRange(editable, previousLine, clazz);
        if (spansInRange2 == null) {
            return;
        }
        Iterable iterable = spansInRange2;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(toSpanRange(editable, it.next()));
        }
        List takeLast = CollectionsKt.takeLast((List) arrayList, i);
        if (takeLast == null) {
            return;
        }
        Iterator it2 = takeLast.iterator();
        while (it2.hasNext()) {
            SpanWithPosition spanWithPosition = (SpanWithPosition) it2.next();
            editable.removeSpan(spanWithPosition);
            editable.setSpan(spanWithPosition.getValue(), spanWithPosition.getStart(), previousLine.getLast(), 17);
        }
    }

    /**
     * True only when spans of the class are found at both intRange.first and intRange.last, each
     * looked up with a zero-width range at that offset. The spans found at the two ends need not
     * be the same ones.
     */
    public static final <T> boolean hasSpansAtBothEnds(Editable editable, IntRange intRange, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(intRange, "intRange");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, new IntRange(intRange.getFirst(), intRange.getFirst()), clazz);
        List spansInRange2 = getSpansInRange(editable, new IntRange(intRange.getLast(), intRange.getLast()), clazz);
        boolean z = false;
        if (spansInRange != null && !spansInRange.isEmpty()) {
            z = true;
        }
        if (z && spansInRange2 != null && !spansInRange2.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Drops spans of the class, anywhere in the text, whose start equals their end; spans that are
     * not empty are left alone. Each position is read through toSpanRange just before the check.
     */
    public static final <T> void removeEmptySpans(EditText editText, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Editable text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        List spansInRange = getSpansInRange(text, new IntRange(0, editText.getText().length()), clazz);
        if (spansInRange == null) {
            return;
        }
        Iterator it = spansInRange.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Editable text2 = editText.getText();
            Intrinsics.checkNotNullExpressionValue(text2, "text");
            SpanWithPosition range = toSpanRange(text2, next);
            if (range.getStart() == range.getEnd()) {
                editText.getText().removeSpan(next);
            }
        }
    }

    /**
     * Detaches each listed span and returns one Unit per span. A null list gives null and removes
     * nothing.
     */
    public static final <T> List<Unit> removeSpans(Editable editable, List<? extends T> list) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        if (list == null) {
            return null;
        }
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            editable.removeSpan(it.next());
            arrayList.add(Unit.INSTANCE);
        }
        return arrayList;
    }

    /**
     * Removes whole every span of the class that overlaps range; spans that reach outside it are
     * not trimmed.
     */
    public static final <T> List<Unit> removeSpansInRange(Editable editable, IntRange range, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(range, "range");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return removeSpans(editable, getSpansInRange(editable, range, clazz));
    }

    /**
     * Sets whether focusing the field shows the soft keyboard. From Lollipop on, the method is
     * called directly. Before that, it is looked up and invoked by reflection, and any exception
     * is logged and swallowed, leaving the field unchanged.
     */
    public static final void setShowSoftInputOnFocusCompat(EditText editText, boolean z) {
        Intrinsics.checkNotNullParameter(editText, "<this>");
        if (AndroidVersionKt.isAtLeastLollipop()) {
            editText.setShowSoftInputOnFocus(z);
            return;
        }
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            Intrinsics.checkNotNullExpressionValue(method, "EditText::class.java.get\u2026imitiveType\n            )");
            method.setAccessible(true);
            method.invoke(editText, new Object[]{Boolean.valueOf(z)});
        } catch (Exception e) {
            Logger.INSTANCE.e(e, "Error with Keyboard visibility.");
        }
    }

    /**
     * Builds a SpannableStringBuilder with the same text and spans, then sets each span of cls
     * found in the source again at its source bounds with flag i. Spans of other classes keep the
     * flags the constructor gave them. An empty source yields an empty copy.
     */
    private static final <T> SpannableStringBuilder copyWithSpanFlags(Spanned spanned, int i, Class<T> cls) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        Object[] spans = spanned.getSpans(0, spanned.length(), cls);
        if (spans == null) {
            return spannableStringBuilder;
        }
        ArrayList arrayList = new ArrayList(spans.length);
        int length = spans.length;
        int i2 = 0;
        while (i2 < length) {
            Object t = spans[i2];
            i2++;
            int spanStart = spanned.getSpanStart(t);
            int spanEnd = spanned.getSpanEnd(t);
            spannableStringBuilder.removeSpan(t);
            spannableStringBuilder.setSpan(t, spanStart, spanEnd, i);
            arrayList.add(Unit.INSTANCE);
        }
        return spannableStringBuilder;
    }

    /**
     * Keeps spans whose start is exactly intRange.first and whose end is exactly intRange.last.
     * Example: for (3, 8), a span 3..8 is kept and a span 3..9 is not.
     */
    public static final <T> List<T> getSpansExactRange(Editable editable, IntRange intRange, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(intRange, "intRange");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, new IntRange(intRange.getFirst(), intRange.getLast()), clazz);
        if (spansInRange == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Object span : spansInRange) {
            if (editable.getSpanStart(span) == intRange.getFirst() && editable.getSpanEnd(span) == intRange.getLast()) {
                arrayList.add(span);
            }
        }
        return arrayList;
    }

    /**
     * Among the spans overlapping the range, keeps those that begin exactly at intRange.first,
     * wherever they end.
     */
    public static final <T> List<T> getSpansStartingAt(Editable editable, IntRange intRange, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(editable, "<this>");
        Intrinsics.checkNotNullParameter(intRange, "intRange");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        List spansInRange = getSpansInRange(editable, new IntRange(intRange.getFirst(), intRange.getLast()), clazz);
        if (spansInRange == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Object span : spansInRange) {
            if (editable.getSpanStart(span) == intRange.getFirst()) {
                arrayList.add(span);
            }
        }
        return arrayList;
    }
}
