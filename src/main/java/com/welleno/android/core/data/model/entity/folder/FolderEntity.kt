/*
 * FolderEntity is the app's local, mutable copy of a folder, built from a FolderResource. The
 * companion `from` builds a new entity by reading each field's current `value` and filling in
 * defaults. `patchWith` instead updates an existing instance, assigning each field inside the
 * callback handed to that field's `subscribe`. A field whose callback does not run keeps its old
 * value. `loading` makes a placeholder entry for a parent whose children are still loading. Both
 * `from` and `patchWith` leave `isDirty` false unless a caller of `from` passes true.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.folder.FolderResource
import org.joda.time.DateTime

data class FolderEntity(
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

    override var mandatoryReadState: MandatoryReadState? = null,

    override var mandatoryReadUserState: MandatoryReadUserState? = null,

    var serviceMetadata: ServiceMetadata? = null,

    val fromQuickLinks: Boolean
): MandatoryReadOutstanding {

    /**
     * Delegates to the default body in MandatoryReadOutstanding; the entity adds no logic of its
     * own beyond supplying the two overridden mandatory-read properties.
     */
    override fun isOutstanding(): Boolean = super.isOutstanding()

    /**
     * Mutates this instance in place and returns the same object, so callers can keep using their
     * existing reference. Unlike `from`, no defaults are applied here: sectionId is not replaced
     * with "no-section", isQuickLink is not forced to false, and viewOnly can become null.
     */
    fun patchWith(folder: FolderResource): FolderEntity {
        folder.name.subscribe { name = it }
        folder.isFolder.subscribe { isFolder = it }
        folder.groupIds.subscribe { groupIds = it }
        // Timestamps go through DateTimeConverter, the same conversion `from` uses, so patched and
        // freshly built entities hold comparable DateTime values.
        folder.createdAt.subscribe { createdAt = DateTimeConverter.fromTimestamp(it) }
        folder.updatedAt.subscribe { updatedAt = DateTimeConverter.fromTimestamp(it) }
        folder.deletedAt.subscribe { deletedAt = DateTimeConverter.fromTimestamp(it) }
        folder.parentId.subscribe { parentId = it }
        folder.profilePhotoId.subscribe { profilePhotoId = it }
        folder.groupName.subscribe { groupName = it }
        folder.creatorName.subscribe { creatorName = it }
        folder.creatorId.subscribe { creatorId = it }
        folder.organisationId.subscribe { organisationId = it }
        folder.samlConfigId.subscribe { samlConfigId = it }
        folder.quickLinkOrder.subscribe { quickLinkOrder = it }
        folder.isQuickLink.subscribe { isQuickLink = it }

        folder.defaultChildContent.subscribe { defaultChildContent = FolderContent.from(  it ) }

        folder.sectionId.subscribe { sectionId = it }

        // A null breadcrumb list stays null rather than being converted, so an absent value clears
        // any breadcrumbs set earlier.
        folder.breadcrumbs.subscribe {
            breadcrumbs = it?.let { breadcrumb ->
                FolderBreadcrumbs.from(breadcrumb)
            }
        }

        folder.content.subscribe {
            content = FolderContent.from(it)
        }

        folder.defaultChildContent.subscribe {
            defaultChildContent = FolderContent.from(it)
        }

        folder.mandatoryRead.subscribe { state ->
            mandatoryReadState = MandatoryReadState.from(state)
        }

        folder.userMandatoryReadState.subscribe { userState ->
            mandatoryReadUserState = MandatoryReadUserState.from(userState)
        }

        // A null metadata value clears serviceMetadata instead of passing null into
        // ServiceMetadata.from.
        folder.serviceMetadata.subscribe { metadata ->
            serviceMetadata = metadata?.let { ServiceMetadata.from(it) }
        }

        // viewOnly is derived from the content payload, not from a field of its own, so it tracks
        // whatever content the resource delivers.
        folder.content.subscribe { viewOnly = it?.viewOnly }

        // Set after all the assignments above, so any earlier local dirty mark is cleared once the
        // entity has been patched from the resource.
        isDirty = false

        return this
    }

    companion object {
        /**
         * Prefix for placeholder ids. It is concatenated with the parent id, so placeholders for
         * different parents get distinct ids.
         */
        private const val LOADING_ID = "LOADING"

        fun from(folderResources: List<FolderResource>, fromQuickLinks: Boolean = false): List<FolderEntity> {
            return folderResources.map {
                from(it, fromQuickLinks)
            }
        }

        /**
         * For parentId "abc" the id becomes "LOADINGabc"; for a null parentId, Kotlin string
         * concatenation yields "LOADINGnull". All other fields stay at their constructor defaults.
         */
        fun loading(parentId: String?): FolderEntity {
            return FolderEntity(
                id = LOADING_ID + parentId,
                parentId = parentId,
                isDefaultChildContent = false,
                isLoading = true,
                fromQuickLinks = false
            )
        }

        /**
         * Fills in fallbacks that `patchWith` does not: a missing sectionId becomes "no-section",
         * a missing isQuickLink becomes false, and viewOnly becomes false when content or its
         * viewOnly flag is null. For example, with a null sectionId and no content, the result has
         * sectionId "no-section" and viewOnly false.
         */
        fun from(folderResource: FolderResource, fromQuickLinks: Boolean = false, isDirty: Boolean = false): FolderEntity {
            return FolderEntity(
                id = folderResource.id,
                name = folderResource.name.value,
                isFolder = folderResource.isFolder.value,
                groupIds = folderResource.groupIds.value,
                createdAt = DateTimeConverter.fromTimestamp(
                    folderResource.createdAt.value
                ),
                updatedAt = DateTimeConverter.fromTimestamp(
                    folderResource.updatedAt.value
                ),
                deletedAt = DateTimeConverter.fromTimestamp(
                    folderResource.deletedAt.value
                ),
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

                breadcrumbs = folderResource.breadcrumbs.value?.let {
                    // These nested conversions run only when the resource value is non-null, so
                    // absent breadcrumbs, content, default child content or metadata stay null on
                    // the entity.
                    FolderBreadcrumbs.from(it)
                },
                content = folderResource.content.value?.let {
                    FolderContent.from(it)
                },
                defaultChildContent = folderResource.defaultChildContent.value?.let {
                    FolderContent.from(it)
                },
                mandatoryReadState = MandatoryReadState.from(folderResource.mandatoryRead.value),
                mandatoryReadUserState = MandatoryReadUserState.from(folderResource.userMandatoryReadState.value),
                serviceMetadata = folderResource.serviceMetadata.value?.let {
                    ServiceMetadata.from(it)
                },
                viewOnly = folderResource.content.value?.viewOnly == true,
                isDirty = isDirty,
                fromQuickLinks = fromQuickLinks
            )
        }
    }
}
