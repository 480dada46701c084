/*
 * Placeholder group row of type 4, whose id defaults to the class's simple name.
 */
package com.welleno.android.core.data.model.ui.groups

data class Empty(
    override var id: String? = Empty::class.java.simpleName,
    override var profilePhotoId: String? = null,
    override var displayName: String? = null
) : GroupChat {
    override val type: Int
        get() = 4
}
