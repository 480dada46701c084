/*
 * Kotlin forms of the Java text, file and colour helpers, each passing its arguments straight
 * through; formatFileSize also widens any Number to long.
 */
package app.util

import android.content.Context

/*
 * Extension and top-level forms of the helpers in TextUtilsKt, FileIconKt and ColorUtilsKt for
 * Kotlin callers.
 */

fun lastLine(text: String?): String? = TextUtilsKt.lastLine(text)

fun stripMarkdown(text: CharSequence?): String? = CharSequenceUtilsKt.stripMarkdown(text)

fun stripMentionMarkup(text: String): String = TextUtilsKt.stripMentionMarkup(text)

fun String?.joinWithComma(second: String?): String = TextUtilsKt.joinWithComma(this, second)

fun String?.getFileExtension(): String? = MimeUtilsKt.getFileExtension(this)

/**
 * toLong drops any fraction, so 1536.9 is formatted as 1536 bytes.
 */
fun Number.formatFileSize(si: Boolean): String = FileSizeFormatKt.formatFileSize(this.toLong(), si)

fun Context.fileIconResource(extension: String?): Int = FileIconKt.fileIconResource(this, extension)


fun String?.initials(): String = TextUtilsKt.initials(this)

fun generateRandomUuid(): String = TextUtilsKt.generateRandomUuid()
