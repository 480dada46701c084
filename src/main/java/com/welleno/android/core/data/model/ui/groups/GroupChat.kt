package com.welleno.android.core.data.model.ui.groups

/**
 * type should be one of the constants below, and the is* helpers compare against them.
 * The value 3 is unassigned.
 */
interface GroupChat {

    var id: String?

    var displayName: String?

    var profilePhotoId: String?

    val type: Int

    fun isGroup(): Boolean = GroupChatDefaults.isGroup(this)

    fun isChat(): Boolean = GroupChatDefaults.isChat(this)

    fun isLoading(): Boolean = GroupChatDefaults.isLoading(this)

    fun isEmpty(): Boolean = GroupChatDefaults.isEmpty(this)

    companion object {
        const val GROUP_HEADER = 1
        const val CHAT = 2
        const val EMPTY = 4
        const val LOADING = 5
    }
}
