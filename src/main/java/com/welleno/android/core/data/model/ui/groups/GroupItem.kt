/*
 * Turns a remote group resource into a UI group model by reading each wrapped field through
 * value(), and also builds groups in bulk from a list or an API resource. It then derives chat
 * items from the group's conversations and answers permission checks from its permission strings
 * and SCIM flag.
 */
package com.welleno.android.core.data.model.ui.groups

import com.welleno.android.core.data.local.convertor.FeedPostingRestrictionConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import app.group.GroupConversation

data class GroupItem(
    override var id: String? = null,
    override var displayName: String? = null,
    var description: String? = null,
    override var profilePhotoId: String? = null,
    var memberCount: Int? = 0,
    var conversationCount: Int? = 0,
    var permissions: List<String>? = emptyList(),
    var groupConversationResources: List<GroupConversation>? = emptyList(),
    var initials: String? = null,
    var orgName: String? = null,
    var isScimManaged: Boolean? = null,
    var feedPostingRestriction: FeedPostingRestriction? = null
) : GroupChat {

    // The parameterless constructor starts with an empty id rather than null
    constructor() : this("")

    companion object {
        @JvmStatic
        fun from(resource: GroupDataResource): GroupItem = resource.run {
            GroupItem(
                id = resource.id,
                displayName = displayName.value(),
                description = description.value(),
                profilePhotoId = profilePhotoId.value(),
                memberCount = memberCount.value(),
                conversationCount = conversationCount.value(),
                permissions = permissions.value(),
                groupConversationResources = groupConversationResources.value()?.map {
                    // Each conversation is built with the parent group's id passed in.
                    GroupConversation.from(it, resource.id)
                },
                initials = initials.value(),
                feedPostingRestriction = feedPostingRestriction.value()?.let {
                    FeedPostingRestrictionConverter().fromString(it)
                },
                isScimManaged = isScimManaged.value()
            )
        }

        @JvmStatic
        fun from(groupDataResources: ApiResource<List<GroupDataResource>>): List<GroupItem> =
            from(groupDataResources.data)

        @JvmStatic
        fun from(groupDataResources: List<GroupDataResource>): List<GroupItem> =
            groupDataResources.map { from(it) }
    }

    /**
     * A fresh list is built on every read, so changes to it are lost; it is null when
     * groupConversationResources is null.
     */
    val conversations: List<ChatItem>?
        get() = groupConversationResources?.map {
            ChatItem(
                it.conversationId,
                it.subject,
                it.profilePhotoId,
                it.state,
                it.unread
            )
        }

    /**
     * All three permissions must be present; a null permission list gives false.
     */
    fun isAdmin() =
        permissions?.contains("GRANT_TEAM_ADMIN") == true &&
                permissions?.contains("REVOKE_TEAM_ADMIN") == true &&
                permissions?.contains("REMOVE_TEAM_MEMBER") == true

    fun canAddChannel() = permissions?.contains("ADD_TO_CONVERSATION") == true
    /**
     * A null isScimManaged counts as not allowed, because only an explicit false passes.
     */
    fun canAddMembers(): Boolean = permissions?.contains("ADD_TEAM_MEMBER") == true &&
            isScimManaged == false

    /** SCIM Configuration can Only Modify Metadata **/
    fun canUpdateMeta() = permissions?.contains("UPDATE_METADATA") == true
    fun canUpdateName() = canUpdateMeta() && isScimManaged == false

    /**
     * A null isScimManaged gives false here, so restrictions show only for groups flagged true.
     */
    fun shouldShowEditingRestrictions() = isScimManaged == true && canUpdateMeta()

    override val type: Int get() {
        return 1
    }
}
