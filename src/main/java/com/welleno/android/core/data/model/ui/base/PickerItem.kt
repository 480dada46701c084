/*
 * PickerItem is the mutable row model for picker lists, built by companion `from` overloads out of
 * locations, companies, departments, job titles, contacts, group members, aliases, accounts,
 * conversations, groups and feed search results. Each factory copies an id, a title, a subtitle,
 * initials and a photo id, then sets whichever display flags that source supports. A diffing list
 * uses diffId to match rows and diffHash to spot changed content.
 */
package com.welleno.android.core.data.model.ui.base

import alias.Alias
import app.conversation.Conversation
import app.group.GroupMember
import util.initials
import util.joinWithComma
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.remote.search.CompanyResource
import com.welleno.android.core.data.model.remote.search.DepartmentResource
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchGroup
import com.welleno.android.core.data.model.remote.search.FeedRecipientSearchUser
import com.welleno.android.core.data.model.remote.search.FeedSenderResource
import com.welleno.android.core.data.model.remote.search.JobTitleResource
import com.welleno.android.core.data.model.remote.search.LocationResource
import com.welleno.android.core.data.model.ui.IdItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem

/**
 * Text fields default to "" rather than null, while isMember defaults to null so that a factory
 * can leave membership unknown. All fields are var, and every one of them feeds the data-class
 * hashCode.
 */
data class PickerItem(
        override var id: String,
        var title: String? = "",
        var description: String? = "",
        var initials: String? = "",
        var profilePhotoId: String? = "",
        var hideSubtitle: Boolean = false,
        var isRestricted: Boolean = false,
        var isExisting: Boolean = false,
        var isOpen: Boolean = false,
        var isMember: Boolean? = null,
        var isRoundAvatar: Boolean = true,
        var isSelected: Boolean = false,
        var userPresenceStatus: UserStatus? = null,
        var userPresenceMessage: String? = null,
        var directChatId: String? = null
) : IdItem, DiffItem {

    /**
     * The generated hashCode covers every constructor property, so toggling isSelected or any
     * other flag changes this value while diffId stays put, and the row is treated as the same
     * item with new content.
     */
    override fun diffHash() = hashCode()

    /**
     * Only the id drives row identity. Because String.hashCode is 32-bit, different ids can still
     * collide, and every item whose id fell back to "" shares the value 0.
     */
    override fun diffId(): Long = id.hashCode().toLong()

    companion object {
        // These simple lookups fill only id and title, so description, initials and photo keep
        // their "" defaults.
        fun from(item: LocationResource) = PickerItem(id = item.id, title = item.name)

        fun from(item: CompanyResource) = PickerItem(id = item.id, title = item.name)

        fun from(item: DepartmentResource) = PickerItem(id = item.id, title = item.name)

        // This is the only factory that carries directChatId. Contacts are marked as non-members
        // and get square avatars, since isRoundAvatar is false.
        fun from(item: DirectoryItem.ContactItem) = PickerItem(id = item.id,
                title = item.displayName,
                description = joinWithComma(item.jobTitle, item.departmentName),
                initials = item.initials,
                profilePhotoId = item.profilePhotoId,
                isMember = false,
                isRoundAvatar = false,
                userPresenceStatus = item.userPresenceStatus,
                userPresenceMessage = item.userPresenceMessage,
                directChatId = item.directChatId)

        // The description is null whenever jobTitle is null, even if a department or company is
        // known. When there is a job title, the department is preferred and the company is the
        // fallback.
        fun from(contact: GroupMember) = PickerItem(
                id = contact.id,
                title = contact.displayName ?: "",
                description = contact.jobTitle?.let { joinWithComma(it, contact.departmentName ?: contact.companyName) },
                initials = contact.initials,
                profilePhotoId = contact.profilePhotoId)


        // A null name becomes "" here, while the other simple lookups pass name through unchanged.
        fun from(item: JobTitleResource) = PickerItem(id = item.id, title = item.name ?: "")

        fun from(alias: AliasSenderItem) = PickerItem(
                id = alias.id,
                title = alias.name,
                description = alias.subtitle,
                initials = alias.initials,
                profilePhotoId = alias.profilePhotoId
        )

        // Initials are derived from the title through the `initials` extension rather than taken
        // from the alias.
        fun from(alias: Alias) = PickerItem(
                id = alias.id,
                title = alias.title,
                description = alias.subtitle,
                initials = alias.title.initials(),
                profilePhotoId = alias.profilePhotoId
        )

        // A null account id becomes "".
        fun from(account: Account) = PickerItem(
                id = account.id ?: "",
                title = account.displayName,
                description = joinWithComma(account.jobTitle, account.departmentName
                        ?: account.companyName),
                initials = account.initials,
                profilePhotoId = account.profilePhotoId
        )

        // Initials are just the first character of the subject, or null when there is no subject.
        // A null isRestricted counts as unrestricted, and the avatar is round only when hasGroup()
        // returns true.
        fun from(conversation: Conversation) = PickerItem(
                id = conversation.id,
                title = conversation.subject,
                description = conversation.description,
                initials = conversation.subject?.take(1),
                profilePhotoId = conversation.profilePhotoId,
                isRestricted = conversation.isRestricted == true,
                isRoundAvatar = conversation.hasGroup()
        )

        // isRoundAvatar is passed explicitly even though it matches the default.
        fun from(group: GroupDataResource) =
                PickerItem(
                        id = group.id,
                        title = group.displayName.c(),
                        initials = group.initials.c(),
                        profilePhotoId = group.profilePhotoId.c(),
                        isRoundAvatar = true)


        // Every value comes from the nested user. When that user is null, the id is "" and the
        // text fields are null. isExisting is set only for an explicit true.
        fun from(user: FeedRecipientSearchUser) =
                PickerItem(
                        id = user.user?.id ?: "",
                        title = user.user?.displayName,
                        description = joinWithComma(
                                user.user?.jobTitle,
                                user.user?.departmentName
                                        ?: user.user?.companyName),
                        initials = user.user?.initials,
                        profilePhotoId = user.user?.profilePhotoId,
                        isExisting = user.existingRecipient == true,
                        isRoundAvatar = true,
                        userPresenceStatus = UserStatus.from(user.user?.userPresenceStatus)
                )


        // The group counts as restricted only when canPost is explicitly false, so a null canPost
        // leaves it postable. A null isMember becomes false here, not the constructor's null.
        fun from(group: FeedRecipientSearchGroup) =
                PickerItem(
                        id = group.group?.id ?: "",
                        title = group.group?.displayName,
                        initials = group.group?.displayName.initials(),
                        profilePhotoId = group.group?.profilePhotoId,
                        isRestricted = group.canPost == false,
                        isExisting = group.existingRecipient == true,
                        // A group without a posting restriction counts as open
                        isOpen = group.feedPostingRestriction == "none",
                        isMember = group.isMember == true,
                        isRoundAvatar = false
                )

        // Smart casts route each subtype to its specific overload below, so this does not recurse.
        // The `when` has no else branch, so a new FeedSenderResource subtype will not compile
        // until it gets its own branch.
        fun from(resource: FeedSenderResource) = when (resource) {
            is FeedSenderResource.FeedSenderAliasSearchItem -> from(resource)
            is FeedSenderResource.FeedSenderUserSearchItem -> from(resource)
        }

        fun from(alias: FeedSenderResource.FeedSenderAliasSearchItem) = PickerItem(
                id = alias.id,
                title = alias.displayName,
                description = alias.subtitle,
                initials = alias.displayName.initials(),
                profilePhotoId = alias.profilePhotoId
        )

        // As with accounts, the department wins over companyName in the subtitle.
        fun from(user: FeedSenderResource.FeedSenderUserSearchItem) = PickerItem(
                id = user.id,
                title = user.displayName,
                description = joinWithComma(user.jobTitle, user.department
                        ?: user.companyName),
                initials = user.initials,
                profilePhotoId = user.profilePhotoId
        )
    }
}
