package app.util

import android.content.Context
import java.io.File

/*
 * Top-level and extension forms of the helpers in FileUtilsKt for Kotlin callers (the downloads).
 */

fun buildFilePath(context: Context, isImage: Boolean, isBlink: Boolean, normalisedFileName: String?): String =
    FileUtilsKt.buildFilePath(context, isImage, isBlink, normalisedFileName)

fun resolveDirPath(context: Context, isImage: Boolean, isBlink: Boolean): String =
    FileUtilsKt.resolveDirPath(context, isImage, isBlink)

fun File.deleteIfEmpty(context: Context) = FileUtilsKt.deleteIfEmpty(this, context)
