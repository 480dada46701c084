package app.util

import android.content.Context
import android.net.Uri

/*
 * Extension forms of the helpers in ClipboardUtilsKt and FileUtilsKt for Kotlin callers (the chat screen).
 */

fun Context.copyText(text: String) = ClipboardUtilsKt.copyText(this, text)

/** The content URI for a file path (a raw path URI when the path lies outside the FileProvider roots). */
fun String.createTempImageUri(context: Context): Uri = FileUtilsKt.getUriForPath(this, context)
