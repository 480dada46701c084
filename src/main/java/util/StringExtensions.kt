/*
 * Wraps static helpers of BooleanUtilsKt, DateUtilsKt, TextUtilsKt and CharSequenceUtilsKt one to
 * one. Each function passes its receiver and arguments straight through and returns the helper's
 * result, adding no logic of its own, so behaviour on null, empty or malformed input is whatever
 * the helper does.
 */
package util

import android.text.SpannableStringBuilder
import app.util.BooleanUtilsKt
import app.util.DateUtilsKt
import app.util.TextUtilsKt
import app.util.CharSequenceUtilsKt
import org.joda.time.DateTime

/*
 * Extension forms of the text, id and date helpers in app.util, for Kotlin callers that use them
 * as members of their receivers.
 */

fun Boolean?.booleanToInt(): Int = BooleanUtilsKt.booleanToInt(this)

/**
 * daysFromToday and roundToMinutes stay plain top-level functions that take the DateTime as an
 * argument rather than as a receiver.
 */
fun daysFromToday(time: DateTime): Int = DateUtilsKt.daysFromToday(time)

fun roundToMinutes(time: DateTime, minutes: Int): DateTime = DateUtilsKt.roundToMinutes(time, minutes)

fun generateRandomUuid(): String = TextUtilsKt.generateRandomUuid()

fun CharSequence.hasRichSpans(): Boolean = CharSequenceUtilsKt.hasRichSpans(this)

fun String.highlightMentions(color: Int): SpannableStringBuilder = TextUtilsKt.highlightMentions(this, color)

/**
 * initials exists both as this function and as the property at the end of the file; both call the
 * same helper, so they give the same value for the same receiver.
 */
fun String?.initials(): String = TextUtilsKt.initials(this)

/**
 * These id checks repeat the properties in IdChecks.kt as functions with the same names, and both
 * forms call the same helpers.
 */
fun String?.isAliasId(): Boolean = TextUtilsKt.isAliasId(this)

fun String?.isUserId(): Boolean = TextUtilsKt.isUserId(this)

fun String?.isGroupId(): Boolean = TextUtilsKt.isGroupId(this)

fun CharSequence?.isEmail(): Boolean = CharSequenceUtilsKt.isEmail(this)

fun CharSequence?.isNotEmail(): Boolean = CharSequenceUtilsKt.isNotEmail(this)

fun joinWithComma(first: String?, second: String?): String = TextUtilsKt.joinWithComma(first, second)

fun String?.nullIfEmpty(): String? = TextUtilsKt.nullIfEmpty(this)

fun String.stripMentionMarkup(): String = TextUtilsKt.stripMentionMarkup(this)

fun String.toVimeoUrl(): String = TextUtilsKt.toVimeoUrl(this)

fun String.toYoutubeUrl(): String = TextUtilsKt.toYoutubeUrl(this)

val String?.initials: String get() = TextUtilsKt.initials(this)
