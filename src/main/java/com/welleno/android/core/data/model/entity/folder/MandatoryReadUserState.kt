/*
 * Wraps a single markedReadAt string copied from MandatoryReadUserStateResource; the factory
 * returns null for a null resource, so missing user state stays null.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.MandatoryReadUserStateResource

data class MandatoryReadUserState(
    var markedReadAt: String? = null
) {
    companion object {
        fun from(resource: MandatoryReadUserStateResource?): MandatoryReadUserState? {
            if (resource == null) return null
            return MandatoryReadUserState(
                markedReadAt = resource.markedReadAt
            )
        }
    }
}
