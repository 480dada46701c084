/*
 * Represents a folder or item with its mandatory-read state and the current user's read state,
 * built from a remote FolderResource, from a local FolderEntity, or as a loading marker.
 * DateTimeConverter turns resource timestamps into DateTime. The FolderContent, FolderBreadcrumbs,
 * MandatoryReadState and MandatoryReadUserState factories convert the nested parts. The from
 * factories create new instances, while patchWith changes an existing instance in place and clears
 * isDirty. Every field is a var, so a patched instance is the same object its holders already see.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.folder.FolderBreadcrumbsResource
import com.welleno.android.core.data.model.remote.folder.FolderContentResource
import com.welleno.android.core.data.model.remote.folder.FolderResource
import com.welleno.android.core.data.model.remote.folder.MandatoryReadStateResource
import com.welleno.android.core.data.model.remote.folder.MandatoryReadUserStateResource
import org.joda.time.DateTime

/**
 * Because this is a data class, equals, hashCode and copy use every constructor field, including
 * the isDirty and isLoading flags. The two overridden properties satisfy MandatoryReadOutstanding.
 */
data class MandatoryReadEntity(
    var id: String,
    var name: String? = null,
    var isFolder: Boolean? = null,
    var groupIds: List<String>? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var deletedAt: DateTime? = null,
    var parentId: String? = null,
    var profilePhotoId: String? = null,
    var groupName: String? = null,
    var creatorName: String? = null,
    var creatorId: String? = null,
    var organisationId: String? = null,
    var samlConfigId: String? = null,
    var sectionId: String? = null,
    var sectionName: String? = null,
    var quickLinkOrder: Int? = null,
    var isQuickLink: Boolean? = null,
    var breadcrumbs: List<FolderBreadcrumbs>? = null,
    var content: FolderContent? = null,
    var defaultChildContent: FolderContent? = null,
    var isDirty: Boolean? = false,
    var isDefaultChildContent: Boolean = false,
    var isLoading: Boolean? = false,
    override var mandatoryReadState: MandatoryReadState? = null,
    override var mandatoryReadUserState: MandatoryReadUserState? = null,
    var serviceMetadata: ServiceMetadata? = null,
) : MandatoryReadOutstanding {
    /**
     * Changes this instance instead of building a copy. Each resource field is passed to a, with a
     * lambda that assigns the matching property and converts the value where the types differ.
     * Timestamps go through DateTimeConverter, and nested resources go through their entity
     * factories.
     */
    fun patchWith(folder: FolderResource): MandatoryReadEntity {
        folder.name.a { name = it }
        folder.isFolder.a { isFolder = it }
        folder.groupIds.a { groupIds = it }
        folder.createdAt.a { createdAt = DateTimeConverter.fromTimestamp(it) }
        folder.updatedAt.a { updatedAt = DateTimeConverter.fromTimestamp(it) }
        folder.deletedAt.a { deletedAt = DateTimeConverter.fromTimestamp(it) }
        folder.parentId.a { parentId = it }
        folder.profilePhotoId.a { profilePhotoId = it }
        folder.groupName.a { groupName = it }
        folder.creatorName.a { creatorName = it }
        folder.creatorId.a { creatorId = it }
        folder.organisationId.a { organisationId = it }
        folder.samlConfigId.a { samlConfigId = it }
        folder.quickLinkOrder.a { quickLinkOrder = it }
        folder.isQuickLink.a { isQuickLink = it }
        folder.defaultChildContent.a { defaultChildContent = FolderContent.from(it) }
        // Here sectionId comes from the resource. Both from factories fix it to "no-section".
        folder.sectionId.a { sectionId = it }
        // The inner let turns a null breadcrumbs value into null breadcrumbs instead of calling
        // FolderBreadcrumbs.from.
        folder.breadcrumbs.a { breadcrumbs = it?.let { FolderBreadcrumbs.from(it) } }
        folder.content.a { content = FolderContent.from(it) }
        folder.defaultChildContent.a { defaultChildContent = FolderContent.from(it) }
        folder.mandatoryRead.a { mandatoryReadState = MandatoryReadState.from(it) }
        folder.userMandatoryReadState.a { mandatoryReadUserState = MandatoryReadUserState.from(it) }

        // Clears isDirty after every patch, whatever it held before. Returning this lets a caller
        // chain the call or map a list of entities with it.
        isDirty = false
        return this
    }

    companion object {
        /**
         * This is the fixed id given to every instance built by loading().
         */
        private const val LOADING_ID = "LOADING"

        /**
         * Converts each resource with the same isDirty flag and keeps the input order. An empty
         * list gives an empty list.
         */
        fun from(folderResources: List<FolderResource>, isDirty: Boolean = false) =
            folderResources.map { from(it, isDirty) }

        /**
         * The value-taking fields go through c() before they are assigned. sectionId is always
         * "no-section". A missing isQuickLink becomes false, so a resource without that value
         * gives isQuickLink = false rather than null. Content, defaultChildContent and breadcrumbs
         * are converted only when c() returns non-null.
         */
        fun from(folderResource: FolderResource, isDirty: Boolean = false) = MandatoryReadEntity(
            id = folderResource.id,
            name = folderResource.name.c(),
            isFolder = folderResource.isFolder.c(),
            groupIds = folderResource.groupIds.c(),
            createdAt = DateTimeConverter.fromTimestamp(folderResource.createdAt.c()),
            updatedAt = DateTimeConverter.fromTimestamp(folderResource.updatedAt.c()),
            deletedAt = DateTimeConverter.fromTimestamp(folderResource.deletedAt.c()),
            parentId = folderResource.parentId.c(),
            profilePhotoId = folderResource.profilePhotoId.c(),
            groupName = folderResource.groupName.c(),
            creatorName = folderResource.creatorName.c(),
            creatorId = folderResource.creatorId.c(),
            samlConfigId = folderResource.samlConfigId.c(),
            organisationId = folderResource.organisationId.c(),
            sectionId = "no-section",
            quickLinkOrder = folderResource.quickLinkOrder.c(),
            isQuickLink = folderResource.isQuickLink.c() ?: false,
            content = folderResource.content.c()?.let { FolderContent.from(it) },
            defaultChildContent = folderResource.defaultChildContent.c()?.let { FolderContent.from(it) },
            breadcrumbs = folderResource.breadcrumbs.c()?.let { FolderBreadcrumbs.from(it) },
            mandatoryReadState = MandatoryReadState.from(folderResource.mandatoryRead.c()),
            mandatoryReadUserState = MandatoryReadUserState.from(folderResource.userMandatoryReadState.c()),
            isDirty = isDirty,
        )

        /**
         * Copies the FolderEntity values directly, because they are already in entity form, and
         * needs no conversion. As in the resource factory, sectionId is "no-section" and a null
         * isQuickLink becomes false. isDirty keeps its default of false.
         */
        fun from(folderEntity: FolderEntity) = MandatoryReadEntity(
            id = folderEntity.id,
            name = folderEntity.name,
            isFolder = folderEntity.isFolder,
            groupIds = folderEntity.groupIds,
            createdAt = folderEntity.createdAt,
            updatedAt = folderEntity.updatedAt,
            deletedAt = folderEntity.deletedAt,
            parentId = folderEntity.parentId,
            profilePhotoId = folderEntity.profilePhotoId,
            groupName = folderEntity.groupName,
            creatorName = folderEntity.creatorName,
            creatorId = folderEntity.creatorId,
            samlConfigId = folderEntity.samlConfigId,
            organisationId = folderEntity.organisationId,
            sectionId = "no-section",
            quickLinkOrder = folderEntity.quickLinkOrder,
            isQuickLink = folderEntity.isQuickLink ?: false,
            content = folderEntity.content,
            breadcrumbs = folderEntity.breadcrumbs,
            mandatoryReadState = folderEntity.mandatoryReadState,
            mandatoryReadUserState = folderEntity.mandatoryReadUserState
        )

        /**
         * Builds an entity with isLoading true and the LOADING id. Every other field keeps its
         * constructor default.
         */
        fun loading() = MandatoryReadEntity(
            id = LOADING_ID,
            isLoading = true
        )
    }
}
