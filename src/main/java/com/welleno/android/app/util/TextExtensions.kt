/*
 * Each extension passes its receiver as the first argument, followed by its own parameters in the
 * same order, to the like-named top-level function in app.util. It returns that result unchanged
 * and adds no checks of its own.
 */
package com.welleno.android.app.util

import android.content.Context
import android.text.SpannableString
import app.util.SpannableUtilsKt
import app.util.DateUtilsKt
import app.util.TextUtilsKt
import org.joda.time.DateTime

/*
 * Extension forms of the substring and spannable helpers in app.util.
 */

fun String.hasNonEmptyRange(start: Int, end: Int): Boolean = TextUtilsKt.hasNonEmptyRange(this, start, end)

fun String.safeSubstring(start: Int, end: Int): String = TextUtilsKt.safeSubstring(this, start, end)

fun CharSequence.toSpannableString(): SpannableString = SpannableUtilsKt.toSpannableString(this)

fun DateTime.formatDateTimeRange(context: Context): String = DateUtilsKt.formatDateTimeRange(this, context)
