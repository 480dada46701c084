/*
 * Holds the display fields for an alias sender, which from fills in from an Alias.
 */
package com.welleno.android.core.data.model.ui.feed

import alias.Alias
import util.initials
import util.isAliasId
import util.isUserId

data class AliasSenderItem(
    val id: String,
    val name: String? = null,
    val subtitle: String? = null,
    val initials: String? = null,
    val profilePhotoId: String? = null
){

    /**
     * Yields id only when isAliasId accepts it, else null; userId works the same way with
     * isUserId.
     */
    val aliasId: String?
        get() = id.takeIf { id.isAliasId() }

    val userId: String?
        get() = id.takeIf { id.isUserId() }

    companion object {
        /**
         * The initials are computed from the alias title rather than copied from the alias.
         */
        fun from(alias: Alias) : AliasSenderItem {
            return AliasSenderItem(
                id = alias.id,
                name = alias.title,
                subtitle = alias.subtitle,
                initials = alias.title.initials,
                profilePhotoId = alias.profilePhotoId
            )
        }
    }
}
