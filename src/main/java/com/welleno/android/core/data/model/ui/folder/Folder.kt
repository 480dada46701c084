/*
 * Turns remote folder resources and stored mandatory-read entities into one UI folder model. On
 * the remote path, every field is unwrapped through value. Timestamps go through
 * DateTimeConverter, and breadcrumbs, content and service metadata are converted by their own from
 * functions. On the entity path, already-typed values are copied across directly. Both paths
 * flatten mandatory read data into separate strings, which the overriding getters turn back into
 * state objects for MandatoryReadOutstanding.
 */
package com.welleno.android.core.data.model.ui.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs
import com.welleno.android.core.data.model.entity.folder.FolderContent
import com.welleno.android.core.data.model.entity.folder.MandatoryReadOutstanding
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState
import com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata
import com.welleno.android.core.data.model.remote.folder.FolderResource
import org.joda.time.DateTime

/**
 * Mutable UI model built from either a FolderResource or a MandatoryReadEntity. Mandatory read
 * state is held as flat nullable strings and rebuilt by the getters at the bottom. fromQuickLinks
 * is the only val, so it can be set only at construction.
 */
class Folder(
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
    var viewOnly: Boolean? = false,
    var isDirty: Boolean? = false,
    var isDefaultChildContent: Boolean = false,
    var isLoading: Boolean? = false,
    var mandatoryReadState_createdAt: String? = null,
    var mandatoryReadState_pausedAt: String? = null,
    var mandatoryReadState_confirmationStatementText: String? = null,
    var mandatoryReadState_confirmationAction: String? = null,
    var mandatoryReadState_confirmationNoun: String? = null,
    var mandatoryReadState_confirmationPast: String? = null,
    var mandatoryReadUserState_markedReadAt: String? = null,
    var serviceMetadata: ServiceMetadata? = null,
    val fromQuickLinks: Boolean? = false
) : MandatoryReadOutstanding {

    // Holds three from overloads: one for a list of resources, one for a single resource and one
    // for a nullable entity. Only the entity overload can return null.
    companion object {
        /**
         * Maps each resource through the single-resource overload, keeping the input order and
         * passing the same fromQuickLinks flag to every element. An empty input list gives an
         * empty result.
         */
        fun from(folderResources: List<FolderResource>, fromQuickLinks: Boolean = false) =
            folderResources.map { folderResource -> from(folderResource, fromQuickLinks) }

        /**
         * A null sectionId becomes "no-section" and a null isQuickLink becomes false, so neither
         * field is null when built here. Breadcrumbs, content, default child content and service
         * metadata are converted only when present, otherwise they stay null. All six
         * mandatoryReadState strings are null when mandatoryRead has no value. viewOnly is true
         * only when content exists and its viewOnly is exactly true. For example, absent content,
         * or content whose viewOnly is null, gives false.
         */
        fun from(folderResource: FolderResource, fromQuickLinks: Boolean = false) =
            Folder(
                id = folderResource.id,
                name = folderResource.name.value,
                isFolder = folderResource.isFolder.value,
                groupIds = folderResource.groupIds.value,
                createdAt = DateTimeConverter.fromTimestamp(folderResource.createdAt.value),
                updatedAt = DateTimeConverter.fromTimestamp(folderResource.updatedAt.value),
                deletedAt = DateTimeConverter.fromTimestamp(folderResource.deletedAt.value),
                parentId = folderResource.parentId.value,
                profilePhotoId = folderResource.profilePhotoId.value,
                groupName = folderResource.groupName.value,
                creatorName = folderResource.creatorName.value,
                creatorId = folderResource.creatorId.value,
                samlConfigId = folderResource.samlConfigId.value,
                sectionId = folderResource.sectionId.value ?: "no-section",
                organisationId = folderResource.organisationId.value,
                quickLinkOrder = folderResource.quickLinkOrder.value,
                isQuickLink = folderResource.isQuickLink.value ?: false,
                breadcrumbs = folderResource.breadcrumbs.value?.let { FolderBreadcrumbs.from(it) },
                content = folderResource.content.value?.let { FolderContent.from(it) },
                defaultChildContent = folderResource.defaultChildContent.value?.let { FolderContent.from(it) },
                mandatoryReadUserState_markedReadAt = folderResource.userMandatoryReadState.value?.markedReadAt,
                mandatoryReadState_createdAt = folderResource.mandatoryRead.value?.createdAt,
                mandatoryReadState_pausedAt = folderResource.mandatoryRead.value?.pausedAt,
                mandatoryReadState_confirmationStatementText = folderResource.mandatoryRead.value?.confirmationStatementText,
                mandatoryReadState_confirmationAction = folderResource.mandatoryRead.value?.confirmationAction,
                mandatoryReadState_confirmationNoun = folderResource.mandatoryRead.value?.confirmationNoun,
                mandatoryReadState_confirmationPast = folderResource.mandatoryRead.value?.confirmationPast,
                serviceMetadata = folderResource.serviceMetadata.value?.let { ServiceMetadata.from(it) },
                fromQuickLinks = fromQuickLinks,
                viewOnly = folderResource.content.value?.viewOnly == true
            )

        /**
         * Returns null for a null entity instead of building a folder. It applies the same
         * "no-section" and false defaults as the resource overload. Unlike that overload,
         * fromQuickLinks and viewOnly are always false here, whatever the entity holds. The
         * mandatory read strings are null whenever the entity's state objects are null.
         */
        fun from(entity: MandatoryReadEntity?) = entity?.let {
            Folder(
                id = entity.id,
                name = entity.name,
                isFolder = entity.isFolder,
                groupIds = entity.groupIds,
                createdAt = entity.createdAt,
                updatedAt = entity.updatedAt,
                deletedAt = entity.deletedAt,
                parentId = entity.parentId,
                profilePhotoId = entity.profilePhotoId,
                groupName = entity.groupName,
                creatorName = entity.creatorName,
                creatorId = entity.creatorId,
                samlConfigId = entity.samlConfigId,
                sectionId = entity.sectionId ?: "no-section",
                organisationId = entity.organisationId,
                quickLinkOrder = entity.quickLinkOrder,
                isQuickLink = entity.isQuickLink ?: false,
                breadcrumbs = entity.breadcrumbs,
                content = entity.content,
                defaultChildContent = entity.defaultChildContent,
                mandatoryReadUserState_markedReadAt = entity.mandatoryReadUserState?.markedReadAt,
                mandatoryReadState_createdAt = entity.mandatoryReadState?.createdAt,
                mandatoryReadState_pausedAt = entity.mandatoryReadState?.pausedAt,
                mandatoryReadState_confirmationStatementText = entity.mandatoryReadState?.confirmationStatementText,
                mandatoryReadState_confirmationAction = entity.mandatoryReadState?.confirmationAction,
                mandatoryReadState_confirmationNoun = entity.mandatoryReadState?.confirmationNoun,
                mandatoryReadState_confirmationPast = entity.mandatoryReadState?.confirmationPast,
                serviceMetadata = entity.serviceMetadata,
                fromQuickLinks = false,
                viewOnly = false
            )
        }
    }

    // Builds a new MandatoryReadState on every read and never returns null, despite the nullable
    // type. When all six flat fields are null, callers still get a non-null object whose fields
    // are all null. Because nothing is cached, changing one of the flat var fields shows up on the
    // next read of this property.
    override val mandatoryReadState: MandatoryReadState? get() = MandatoryReadState(
        createdAt = mandatoryReadState_createdAt,
        pausedAt = mandatoryReadState_pausedAt,
        confirmationStatementText = mandatoryReadState_confirmationStatementText,
        confirmationAction = mandatoryReadState_confirmationAction,
        confirmationNoun = mandatoryReadState_confirmationNoun,
        confirmationPast = mandatoryReadState_confirmationPast
    )

    // Like the getter above, this wraps the current markedReadAt in a new object on each access
    // and never yields null, even when markedReadAt is null.
    override val mandatoryReadUserState: MandatoryReadUserState? get() = MandatoryReadUserState(markedReadAt = mandatoryReadUserState_markedReadAt)

    // Calls the default implementation from MandatoryReadOutstanding unchanged, so the result
    // follows that interface's rules applied to this instance.
    override fun isOutstanding() = super.isOutstanding()

}
