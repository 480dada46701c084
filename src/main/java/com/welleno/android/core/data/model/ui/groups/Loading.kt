/*
 * Placeholder group chat entry whose id defaults to its class's simple name, "Loading".
 */
package com.welleno.android.core.data.model.ui.groups

data class Loading(
    override var id: String? = Loading::class.java.simpleName,
    override var profilePhotoId: String? = null,
    override var displayName: String? = null
) : GroupChat {
    override val type = 5
}
