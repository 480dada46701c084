package util

import app.util.CharSequenceUtilsKt

/*
 * Plain-call forms of the checks in app.util, kept apart from their extension forms.
 */

fun isEmail(text: CharSequence?): Boolean = CharSequenceUtilsKt.isEmail(text)
