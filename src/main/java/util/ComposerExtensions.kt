package util

import android.content.Context
import app.util.ContextUtilsKt2
import app.util.TextUtilsKt
import app.util.CharSequenceUtilsKt

/* Kotlin forms of the ContextUtilsKt2 and TextUtilsKt helpers that the composer calls. */

fun Context.isLandscape(): Boolean = ContextUtilsKt2.isLandscape(this)

fun Context.isPortrait(): Boolean = ContextUtilsKt2.isPortrait(this)

fun String.extractUrls(): List<String> = TextUtilsKt.extractUrls(this)

/** The text without its markdown markers. */
fun CharSequence?.toPlainText(): String? = CharSequenceUtilsKt.stripMarkdown(this)
