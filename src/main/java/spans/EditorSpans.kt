/*
 * Each helper passes its arguments straight through and returns the result unchanged, so the
 * declared types are the whole contract here. Three results are nullable: the spans in a range,
 * the removal results and the line ranges. Receivers of the extension forms become the helper's
 * first argument.
 */
package spans

import android.text.Editable
import android.text.Spannable
import android.text.Spanned
import android.widget.EditText
import app.editor.spans.SpannableUtilsKt
import app.markdown.SpanWithPosition

/*
 * The editor's span helpers as Kotlin calls them (top-level and extension functions); the work is
 * done by app.editor.spans.SpannableUtilsKt.
 */

fun <T> hasSpansAtBothEnds(spannable: Editable, range: IntRange, clazz: Class<T>): Boolean =
    SpannableUtilsKt.hasSpansAtBothEnds(spannable, range, clazz)

/**
 * The result is typed nullable, so callers must handle null as well as an empty list.
 */
fun <T> getSpansInRange(spannable: Editable, range: IntRange, clazz: Class<T>): List<T>? =
    SpannableUtilsKt.getSpansInRange(spannable, range, clazz)

/**
 * The list's elements are Unit and carry no data.
 */
fun <T> removeSpansInRange(spannable: Editable, range: IntRange, clazz: Class<T>): List<Unit>? =
    SpannableUtilsKt.removeSpansInRange(spannable, range, clazz)

fun <T> toSpanRange(spannable: Editable, span: T): SpanWithPosition<T> =
    SpannableUtilsKt.toSpanRange(spannable, span)

fun getLineRanges(text: CharSequence): List<IntRange>? = SpannableUtilsKt.getLineRanges(text)

fun <T> getSpanAtSelection(editText: EditText, clazz: Class<T>): T? =
    SpannableUtilsKt.getSpanAtSelection(editText, clazz)

/**
 * Unlike getSpansInRange, this result is typed non-null.
 */
fun <T> Editable.getAllSpanRanges(clazz: Class<T>): List<SpanWithPosition<T>> =
    SpannableUtilsKt.getAllSpanRanges(this, clazz)

fun Spanned.toParagraphSpannable(): Spannable = SpannableUtilsKt.toParagraphSpannable(this)

fun Spanned.toUrlSpannable(): Spannable = SpannableUtilsKt.toUrlSpannable(this)

fun Spanned.toInlineSpannable(): Spannable = SpannableUtilsKt.toInlineSpannable(this)

/**
 * The return type is inferred from the helper rather than declared.
 */
fun EditText.expandSelectionToUrls(start: Int, end: Int) = SpannableUtilsKt.expandSelectionToUrls(this, start, end)

fun <T> EditText.removeSpanAtCursor(clazz: Class<T>) = SpannableUtilsKt.removeSpanAtCursor(this, clazz)
