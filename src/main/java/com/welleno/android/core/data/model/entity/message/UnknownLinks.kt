package com.welleno.android.core.data.model.entity.message

import app.util.TextUtilsKt

/**
 * A conversation partner the local tables do not know yet: the contact id of the conversation
 * (a user, app identity or alias) and the groups it is shared with.
 */
data class UnknownLinks(
    val conversationId: String? = null,
    val groupIds: List<String>? = null,
    val id: String? = null
) {
    fun isUser(): Boolean = TextUtilsKt.isUserId(id)

    fun isApp(): Boolean = TextUtilsKt.isAppIdentityId(id)

    fun isAlias(): Boolean = TextUtilsKt.isAliasId(id)
}
