package util

import app.util.TextUtilsKt2

/*
 * Plain-call forms of the checks in app.util, kept apart from their extension forms.
 */

fun isEmail(text: CharSequence?): Boolean = TextUtilsKt2.isEmail(text)
