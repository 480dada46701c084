package util

import app.util.TextUtilsKt

/*
 * Property forms of the id checks in app.util, kept apart from their function forms.
 */

val String?.isAliasId: Boolean get() = TextUtilsKt.isAliasId(this)

val String?.isUserId: Boolean get() = TextUtilsKt.isUserId(this)

val String?.isGroupId: Boolean get() = TextUtilsKt.isGroupId(this)
