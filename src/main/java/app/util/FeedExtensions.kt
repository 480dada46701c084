package app.util

import android.content.Context

/*
 * Kotlin forms (extensions and top-level functions) of the ColorUtilsKt, ColorAdjuster,
 * ContextUtilsKt, AndroidVersionKt and TextUtilsKt helpers that the feed screens call.
 */

fun getColorValue(context: Context, colorRes: Int): Int = ColorUtilsKt.getColorValue(context, colorRes)

@JvmName("getColorValueOf")
fun Context.getColorValue(colorRes: Int): Int = ColorUtilsKt.getColorValue(this, colorRes)

fun parseColorOrResource(color: String?, context: Context, colorRes: Int): Int =
    ColorUtilsKt.parseColorOrResource(color, context, colorRes)

fun Int.withAlpha(factor: Float): Int = ColorAdjuster.withAlpha(this, factor)

fun Context.isNightMode(): Boolean = ContextUtilsKt.isNightMode(this)

val isPreLollipop: Boolean
    get() = AndroidVersionKt.isPreLollipop()

fun String?.isUserId(): Boolean = TextUtilsKt.isUserId(this)

fun CharSequence?.stripMarkdown(): String? = CharSequenceUtilsKt.stripMarkdown(this)

/** The text with its mentions shown as "@name" in [color]. */
fun String.highlightText(color: Int, context: Context, clickable: Boolean, onClick: ((String) -> Unit)?): CharSequence =
    TextUtilsKt.highlightMentions(this, color)

/** The colour resource as "#RRGGBB". */
fun Context.getColorHex(colorRes: Int): String = ColorUtilsKt.getColorHex(this, colorRes)
