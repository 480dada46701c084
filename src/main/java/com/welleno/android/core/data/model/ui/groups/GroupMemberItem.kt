/*
 * Holds one group member for display and builds members from recipient data returned by the API.
 * The factories copy each recipient's fields into a member tied to the given group id and mark it
 * as not dirty.
 */
package com.welleno.android.core.data.model.ui.groups

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.model.RecipientItem
import com.welleno.android.core.data.model.ui.IdItem

data class GroupMemberItem(
    var groupId: String,
    override var id: String,
    var displayName: String? = null,
    var profilePhotoId: String? = null,
    var state: String? = null,
    var jobTitle: String? = null,
    var companyName: String? = null,
    var departmentId: String? = null,
    var departmentName: String? = null,
    var managerId: String? = null,
    var initials: String? = null,
    var isAdmin: Boolean? = null,
    var isDynamic: Boolean? = null,
    var isDirty: Boolean? = null,
    var isUser: Boolean? = null
) : IdItem {

    constructor(defaultGroupId: String, defaultId: String) : this(groupId = defaultGroupId, id = defaultId)

    /**
     * Both ids default to empty strings here.
     */
    constructor() : this(groupId = "", id = "")

    companion object {
        @JvmStatic
        fun from(recipientItemResource: ApiResource<List<RecipientItem>>?, groupId: String): List<GroupMemberItem> {
            // A null resource or null data gives an empty list rather than null, and each
            // recipient becomes one member of groupId.
            return recipientItemResource?.data?.map { from(it, groupId) } ?: listOf()
        }

        fun from(
            recipientItem: RecipientItem,
            groupId: String
        ): GroupMemberItem {
            with(recipientItem) {
                // Arguments are positional, so the final false fills isDirty and isUser stays
                // null.
                return GroupMemberItem(
                    groupId,
                    id,
                    displayName,
                    profilePhotoId,
                    state,
                    jobTitle,
                    companyName,
                    departmentId,
                    departmentName,
                    managerId,
                    initials,
                    isAdmin,
                    isDynamic,
                    false
                )
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, and a null state counts as inactive.
     */
    fun isActive() = state == "active"
}
