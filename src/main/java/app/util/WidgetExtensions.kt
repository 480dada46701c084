package app.util

import android.content.Context
import android.text.Spannable
import android.text.Spanned

/*
 * Kotlin forms (extensions and top-level values) of the AndroidVersionKt, ClipboardUtilsKt and
 * LinkifyUtilsKt helpers that the shared widgets call.
 */

val isAtMostS32: Boolean
    get() = AndroidVersionKt.isAtMostS32()

fun Context.copySpanned(spanned: Spanned?) = ClipboardUtilsKt.copySpanned(this, spanned)

/** A copy of the text with its URLs made links that call [urlHandler] (a null handler ignores taps). */
fun Spanned.linkifyWithClickHandler(urlHandler: ((String) -> Unit)?): Spannable =
    LinkifyUtilsKt.linkifyWithClickHandler(this, urlHandler)
