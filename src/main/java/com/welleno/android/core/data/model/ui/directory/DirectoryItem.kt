/*
 * Models each row of a directory list as one sealed hierarchy that a diffing list can compare
 * through DiffItem's diffId and diffHash. ContactItem holds a person's profile, connection,
 * presence and do-not-disturb data. Its companion factories build it from remote user resources,
 * from the local Account or from a lightweight search result. The other subclasses are rows
 * without person data: load-more and loading placeholders, a favourites group, a section label and
 * an empty state. Most of these rows return a constant diffId by default, so a list holds one
 * stable row of each kind.
 */
package com.welleno.android.core.data.model.ui.directory

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.util.initials
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.search.LightweightUserResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.search.Match
import org.joda.time.DateTime

sealed class DirectoryItem : DiffItem {

    /**
     * The data-class hashCode covers every constructor property, so any change in content changes
     * diffHash, while diffId decides which rows are the same row. Because ContactItem's properties
     * are var, its hash follows their current values.
     */
    override fun diffHash(): Int = hashCode()

    /**
     * With the default diffId, two LoadMoreItem instances are equal and share an id, so the list
     * treats them as the same row.
     */
    data class LoadMoreItem(private val diffId: Long = 121242L) :
        DirectoryItem() {

        override fun diffId(): Long {
            return diffId
        }

    }

    data class LoadingItem(private val diffId: Long = 121244L) :
        DirectoryItem() {

        override fun diffId(): Long {
            return diffId
        }

    }

    /**
     * Equality and hashCode cover every constructor property listed here. This includes page,
     * matches and isDirty, so two items with the same id can still count as changed content.
     */
    data class ContactItem(
        var id: String = "",
        var firstName: String? = null,
        var secondName: String? = null,
        var displayName: String? = null,
        var initials: String? = null,
        override var jobTitle: String? = null,
        var bio: String? = null,
        override var companyName: String? = null,
        var profilePhotoId: String? = null,
        var connectionStatus: String? = null,
        var connectionLabel: String? = null,
        var directChatId: String? = null,
        var connectable: Boolean? = false,
        var lastActive: String? = null,
        override var timezone: String? = null,
        var email: String? = null,
        var isFavourite: Boolean? = false,
        var isGroup: Boolean? = false,
        var skypeName: String? = null,
        var phoneWork: String? = null,
        var phoneMobile: String? = null,
        var relationshipStrength: Double? = 0.0,
        var isDirty: Boolean? = false,
        var page: Int? = 1,
        var matches: List<Match>? = null,
        var updatedAt: DateTime? = null,
        var departmentId: String? = null,
        override var departmentName: String? = null,
        var locationId: String? = null,
        var locationName: String? = null,
        var description: String? = null,
        var managerId: String? = null,
        var managerDisplayName: String? = null,
        var managerProfilePhotoId: String? = null,
        var managerDirectChatId: String? = null,
        var organisationUuid: String? = null,
        var existingRecipient: Boolean? = null,
        var isCurrentUser: Boolean = false,
        override var userPresenceStatus: UserStatus? = null,
        override var userPresenceMessage: String? = null,
        override var doNotDisturbs: List<DoNotDisturb>? = null,
        override var doNotDisturbEnabled: Boolean? = false
    ) : DirectoryItem(), UserPresence, ContactDetailsLine {

        // The Int hash of id is widened to Long, so diffId has only the range of an Int, and two
        // ids with the same string hash get the same diffId.
        override fun diffId(): Long {
            return id.hashCode().toLong()
        }

        // A "contact_list" status also counts as connected. A null connectionStatus makes this and
        // every other status check below return false.
        fun isConnected() = connectionStatus == "connected" || isFromContactList()

        fun isFromContactList() = connectionStatus == "contact_list"

        fun isPending() = connectionStatus == "sent_invitation"

        fun isHidden() = connectionStatus == CONNECTION_HIDDEN

        // The check uses only the id prefix, so it does not depend on the LoadMoreItem or
        // LoadingItem classes.
        fun isLoadingMoreItem() = id.startsWith("LOADING_ID")

        // Null and empty values both count as missing. For example, a contact with only
        // phoneMobile set to a non-empty number returns true.
        fun hasVisibleDetails() = !phoneWork.isNullOrEmpty() ||
                !phoneMobile.isNullOrEmpty() ||
                !email.isNullOrEmpty() ||
                !skypeName.isNullOrEmpty()

        // The initials are recomputed from displayName rather than taken from the stored initials
        // field, so a null displayName gives null initials. The profile photo id is passed as
        // photoUrl.
        fun toInboxItem() =
            InboxItem.Conversation(
                id = id,
                photoUrl = profilePhotoId,
                subject = displayName,
                description = jobTitle,
                initials = displayName?.initials()
            )

        companion object {
            const val CONNECTION_HIDDEN = "hidden"

            // Each resource is mapped through the single-resource factory in order, so an empty
            // list gives an empty list.
            @JvmStatic
            fun from(
                userDataResources: List<UserDataResource>
            ): List<ContactItem> = userDataResources.map {
                from(userDataResource = it)
            }

            // The four connection fields are null whenever connection() returns null. In that case
            // relationshipStrength becomes null, not the 0.0 default. updatedAt is converted
            // through DateTimeConverter only when a timestamp is present. Fields this factory does
            // not set, such as locationId, managerDisplayName and isFavourite, keep their
            // constructor defaults.
            @JvmStatic
            fun from(
                userDataResource: UserDataResource
            ): ContactItem = ContactItem(
                id = userDataResource.id,
                firstName = userDataResource.firstName(),
                secondName = userDataResource.secondName(),
                displayName = userDataResource.displayName(),
                initials = userDataResource.initials(),
                jobTitle = userDataResource.jobTitle(),
                companyName = userDataResource.companyName(),
                departmentId = userDataResource.departmentId(),
                departmentName = userDataResource.departmentName(),
                description = userDataResource.description(),
                managerId = userDataResource.managerId(),
                profilePhotoId = userDataResource.profilePhotoId(),
                connectionStatus = userDataResource.connection()?.connectionStatus,
                directChatId = userDataResource.connection()?.directChatId,
                connectable = userDataResource.connectable(),
                lastActive = userDataResource.lastActive(),
                timezone = userDataResource.timezone(),
                email = userDataResource.email(),
                skypeName = userDataResource.skypeName(),
                phoneWork = userDataResource.phoneWork(),
                phoneMobile = userDataResource.phoneMobile(),
                relationshipStrength = userDataResource.connection()?.relationshipStrength,
                connectionLabel = userDataResource.connection()?.label,
                matches = userDataResource.matches()?.map { Match.from(it) },
                organisationUuid = userDataResource.organisationUuid(),
                updatedAt = userDataResource.updatedAt()?.let { DateTimeConverter.fromTimestamp(it) },
                doNotDisturbs = userDataResource.doNotDisturbs()?.map {
                    // Each remote do-not-disturb entry is converted to the entity type, so the
                    // UserPresence side of ContactItem shares its model with Account.
                    DoNotDisturb.from(it)
                },
                doNotDisturbEnabled = userDataResource.doNotDisturbEnabled(),
                userPresenceMessage = userDataResource.userPresenceMessage(),
                userPresenceStatus = UserStatus.from(userDataResource.userPresenceStatus())
            )

            // The data list is unwrapped from the ApiResource and mapped through the
            // single-resource factory. No other part of the resource is used.
            @JvmStatic
            fun from(
                userResource: ApiResource<List<UserDataResource>>
            ): List<ContactItem> = userResource.data.map {
                from(userDataResource = it)
            }

            // This factory is the only one here that sets isCurrentUser to true. A null account id
            // becomes an empty id, and the connection fields and relationship strength keep their
            // defaults because an Account has none.
            @JvmStatic
            fun from(
                account: Account
            ): ContactItem = ContactItem(
                id = account.id ?: "",
                firstName = account.firstName,
                secondName = account.secondName,
                displayName = account.displayName,
                initials = account.initials,
                jobTitle = account.jobTitle,
                companyName = account.companyName,
                profilePhotoId = account.profilePhotoId,
                connectable = account.connectable,
                timezone = account.timezone,
                email = account.email,
                skypeName = account.skypeName,
                phoneWork = account.phoneWork,
                phoneMobile = account.phoneMobile,
                updatedAt = account.updatedAt,
                isCurrentUser = true,
                departmentId = account.departmentId,
                departmentName = account.departmentName,
                description = account.description,
                managerId = account.managerId,
                userPresenceStatus = account.userPresenceStatus,
                userPresenceMessage = account.userPresenceMessage,
                doNotDisturbEnabled = account.doNotDisturbEnabled,
                doNotDisturbs = account.doNotDisturbs
            )

            // Only id, displayName and profilePhotoId are copied, and every other field keeps its
            // default. Unlike the other factories, this one has no @JvmStatic, so Java callers
            // reach it through the Companion object.
            fun from(
                lightweightUserResource: LightweightUserResource
            ): ContactItem = ContactItem(
                id = lightweightUserResource.id,
                displayName = lightweightUserResource.displayName,
                profilePhotoId = lightweightUserResource.profilePhotoId
            )

        }

    }

    /**
     * All favourite contacts are grouped into one row. Its hash covers the items list, so a change
     * in any contained contact changes diffHash while the row keeps its id.
     */
    data class FavouritesItem(
        private val diffId: Long = 121243L,
        val items: List<ContactItem>
    ) : DirectoryItem() {

        override fun diffId(): Long {
            return diffId
        }

    }

    data class AlphaNumericLabelItem(
        val alphaNumericIdentifier: String? = null,
        @StringRes val alphaNumericIdentifierRes: Int? = null
    ) : DirectoryItem() {

        override fun diffId(): Long {
            // A label built only from a string resource has a null identifier, whose Kotlin
            // hashCode is 0. All such labels therefore share one diffId, while labels with an
            // identifier are told apart by the string's hash.
            return alphaNumericIdentifier.hashCode().toLong()
        }

    }

    /**
     * titleRes and imageRes are required, while subtitleRes may be null for an empty state that
     * shows no subtitle.
     */
    data class EmptyItem(
        private val diffId: Long = 121241L,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int? = null,
        @DrawableRes val imageRes: Int
    ) : DirectoryItem() {

        override fun diffId(): Long {
            return diffId
        }

    }
}
