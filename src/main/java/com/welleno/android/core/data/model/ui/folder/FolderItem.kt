/*
 * Turns a Folder into a display model and decides what the list shows for it: image, name,
 * subtitle and status icon. The factories copy a Folder field by field. The display methods then
 * classify the entry by which content slot is filled, in a fixed priority order, and pass it to a
 * helper for that type. There are two content sources: `content` for the entry itself, and
 * `defaultChildContent`, which `displayName` and `subtitle` use instead when
 * `isDefaultChildContent` is set. Images come back as a pair of a remote image id and a drawable
 * resource. `serviceMetadata` is the only mutable field, and the icon methods read it at call
 * time.
 */
package com.welleno.android.core.data.model.ui.folder

import android.content.Context
import androidx.annotation.DrawableRes
import app.util.fileIconResource
import app.util.formatFileSize
import com.welleno.android.R
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs
import com.welleno.android.core.data.model.entity.folder.FolderContent
import com.welleno.android.core.data.model.entity.folder.MandatoryReadOutstanding
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata
import org.joda.time.DateTime

/**
 * `fromQuickLinks` has no default, so every construction must pass it. The nullable flags
 * `isDirty` and `isLoading` default to false, not null.
 */
data class FolderItem(
    val id: String,
    val name: String? = null,
    val isFolder: Boolean? = null,
    val groupIds: List<String>? = null,
    val createdAt: DateTime? = null,
    val updatedAt: DateTime? = null,
    val deletedAt: DateTime? = null,
    val parentId: String? = null,
    val profilePhotoId: String? = null,
    val groupName: String? = null,
    val creatorName: String? = null,
    val creatorId: String? = null,
    val organisationId: String? = null,
    val samlConfigId: String? = null,
    val sectionId: String? = null,
    val sectionName: String? = null,
    val quickLinkOrder: Int? = null,
    val isQuickLink: Boolean? = null,
    val breadcrumbs: List<FolderBreadcrumbs>? = null,
    val content: FolderContent? = null,
    val defaultChildContent: FolderContent? = null,
    val isDirty: Boolean? = false,
    val isDefaultChildContent: Boolean = false,
    val viewOnly: Boolean = false,
    val isLoading: Boolean? = false,
    override val mandatoryReadState: MandatoryReadState? = null,
    override val mandatoryReadUserState: MandatoryReadUserState? = null,
    var serviceMetadata: ServiceMetadata? = null,
    val fromQuickLinks: Boolean
): MandatoryReadOutstanding, ServiceIcon {
    companion object {
        const val BOX = "box"
        const val ONEDRIVE = "onedrive"
        const val SHAREPOINT = "sharepoint"

        /**
         * Copies every field. The nullable `viewOnly` and `fromQuickLinks` become true only when
         * they are exactly true, so null counts as false.
         */
        fun from(folder: Folder): FolderItem {
            return FolderItem(
                id = folder.id,
                name = folder.name,
                isFolder = folder.isFolder,
                groupIds = folder.groupIds,
                createdAt = folder.createdAt,
                updatedAt = folder.updatedAt,
                deletedAt = folder.deletedAt,
                parentId = folder.parentId,
                profilePhotoId = folder.profilePhotoId,
                groupName = folder.groupName,
                creatorName = folder.creatorName,
                creatorId = folder.creatorId,
                organisationId = folder.organisationId,
                samlConfigId = folder.samlConfigId,
                sectionId = folder.sectionId,
                sectionName = folder.sectionName,
                quickLinkOrder = folder.quickLinkOrder,
                isQuickLink = folder.isQuickLink,
                breadcrumbs = folder.breadcrumbs,
                content = folder.content,
                defaultChildContent = folder.defaultChildContent,
                isDirty = folder.isDirty,
                isDefaultChildContent = folder.isDefaultChildContent,
                isLoading = folder.isLoading,
                mandatoryReadState = folder.mandatoryReadState,
                mandatoryReadUserState = folder.mandatoryReadUserState,
                serviceMetadata = folder.serviceMetadata,
                viewOnly = folder.viewOnly == true,
                fromQuickLinks = folder.fromQuickLinks == true
            )
        }

        /**
         * Differs from `from` in two ways. `serviceMetadata` is not copied, so it stays null and
         * the icon helpers get a null receiver. `fromQuickLinks` is forced false, so
         * `getFolderType` never yields QuickLink for these items.
         */
        fun fromMandatoryRead(folder: Folder): FolderItem {
            return FolderItem(
                id = folder.id,
                name = folder.name,
                isFolder = folder.isFolder,
                groupIds = folder.groupIds,
                createdAt = folder.createdAt,
                updatedAt = folder.updatedAt,
                deletedAt = folder.deletedAt,
                parentId = folder.parentId,
                profilePhotoId = folder.profilePhotoId,
                groupName = folder.groupName,
                creatorName = folder.creatorName,
                creatorId = folder.creatorId,
                organisationId = folder.organisationId,
                samlConfigId = folder.samlConfigId,
                sectionId = folder.sectionId,
                sectionName = folder.sectionName,
                quickLinkOrder = folder.quickLinkOrder,
                isQuickLink = folder.isQuickLink,
                breadcrumbs = folder.breadcrumbs,
                content = folder.content,
                defaultChildContent = folder.defaultChildContent,
                isDirty = folder.isDirty,
                isDefaultChildContent = folder.isDefaultChildContent,
                isLoading = folder.isLoading,
                mandatoryReadState = folder.mandatoryReadState,
                mandatoryReadUserState = folder.mandatoryReadUserState,
                viewOnly = folder.viewOnly == true,
                fromQuickLinks = false
            )
        }
    }

    /**
     * Returns null when there are no breadcrumbs and "" for an empty list. A crumb with a null
     * name leaves an empty segment: A, null, C gives "A /  / C".
     */
    fun breadcrumbsString(): String? {
        return breadcrumbs?.joinToString(
            separator = " / "
        ) {
            it.name ?: ""
        }
    }

    /**
     * @param context: used to select icon
     * @param usePublished: For a page the publishedVersion has a featuredImage. This flag indicates
     * whether the content or publishedVersion should be used.
     * @returns Pair of image id, and drawable id. If not null, image id should be shown, else the drawable is to be shown.
     */
    fun displayImage(context: Context, usePublished: Boolean = false): Pair<String?, Int?> {
        // A profile photo wins over every content type, whatever `usePublished` says.
        if (profilePhotoId != null) {
            return Pair(profilePhotoId, null)
        }

        // The type comes from `content` only, even for default-child entries. Unknown yields two
        // nulls, so the caller has nothing to draw.
        return when (getContentType()) {
            FolderType.Folder -> folderDisplayImage()
            FolderType.Document -> documentDisplayImage(context)
            FolderType.ServiceDocument -> serviceDocumentDisplayImage(context)
            FolderType.Shortcut -> shortcutDisplayImage()
            FolderType.Page -> pageDisplayImage(usePublished)
            else -> Pair(null, null)
        }
    }

    /**
     * For pages this returns the published version name.
     */
    fun displayName(): String {
        // For a default child, only a page swaps in its published name; every other type keeps
        // `name`. For other entries, a page's published name is used whenever present.
        val pageName = if (isDefaultChildContent) {
            when (getDefaultContentType()) {
                FolderType.Page -> defaultChildContent?.page?.publishedVersion?.name ?: name
                else -> name
            }
        } else {
            content?.page?.publishedVersion?.name ?: name
        }
        // A missing name becomes an empty string, so the result is never null.
        return pageName ?: ""
    }

    fun getContentType(): FolderType {
    // Order decides ties: an entry with both a document and a page counts as Document. `isFolder`
    // is checked only when none of the four content kinds is set.
    return when {
        content?.document != null -> FolderType.Document
        content?.serviceDocument != null -> FolderType.ServiceDocument
        content?.shortcut != null -> FolderType.Shortcut
        content?.page != null -> FolderType.Page
        isFolder == true -> FolderType.Folder
        else -> FolderType.Unknown
    }
}

    fun getFolderType(): FolderType {
        return when {
            // QuickLink outranks DefaultContent, which outranks the content type. A quick-link
            // default child therefore reports QuickLink.
            fromQuickLinks == true -> FolderType.QuickLink
            isDefaultChildContent -> FolderType.DefaultContent
            else -> getContentType()
        }
    }

    fun subtitle(context: Context): String? {
        // A default child's subtitle never mentions biometrics. The biometric label is shown only
        // for other entries whose own `content` enforces it.
        return if (isDefaultChildContent) {
            when (getDefaultContentType()) {
                FolderType.Document -> {
                    getSizeString(defaultChildContent?.document?.fileSize, context)
                }
                FolderType.ServiceDocument -> {
                    getSizeString(defaultChildContent?.serviceDocument?.fileSize, context)
                }
                FolderType.Shortcut -> defaultChildContent?.shortcut?.description
                FolderType.Page -> defaultChildContent?.page?.publishedVersion?.description
                else -> null
            }
        } else if (content?.enforceBiometrics == true) {
            context.getString(R.string.biometric_secured)
        } else {
            null
        }
    }

    @DrawableRes
    fun subtitleDrawable(): Int? {
        // The mandatory-read icon takes precedence over the biometric icon. `enforceBiometrics`
        // here also falls back to `defaultChildContent`, unlike `subtitle`.
        return when (isOutstanding()) {
            true -> R.drawable.ic_status_mandatory
            false -> if (enforceBiometrics()) R.drawable.ic_security_medium else null
        }
    }

    /**
     * Uses the same priority as `getContentType`, but has no folder case, so a default child that
     * is only a folder counts as Unknown.
     */
    private fun getDefaultContentType(): FolderType {
        return when {
            defaultChildContent?.document != null -> FolderType.Document
            defaultChildContent?.serviceDocument != null -> FolderType.ServiceDocument
            defaultChildContent?.shortcut != null -> FolderType.Shortcut
            defaultChildContent?.page != null -> FolderType.Page
            else -> FolderType.Unknown
        }
    }

    private fun documentDisplayImage(context: Context): Pair<String?, Int?> {
        val document = content?.document
        if (document != null) {
            // Image documents return their own id to load as a picture, with the file-type icon as
            // the drawable. Other documents return only the icon.
            return if (document.isImage()) {
                Pair(document.id, context.fileIconResource(document.fileExt))
            } else {
                Pair(null, context.fileIconResource(document.fileExt))
            }
        }
        return Pair(null, null)
    }

    private fun getSizeString(integer: Int?, context: Context) =
        integer?.let {
            // A null size gives a null subtitle. Otherwise the result is the `R.string.space`
            // text, a space, then the formatted size.
            String.format("%s %s", context.getString(R.string.space), it.formatFileSize(true))
        }

    private fun serviceDocumentDisplayImage(context: Context): Pair<String?, Int?> {
        val document = content?.serviceDocument
        if (document != null) {
            return Pair(null, context.fileIconResource(document.fileExt))
        }
        return Pair(null, null)
    }

    private fun shortcutDisplayImage(): Pair<String?, Int?> {
        // Only an explicit true `isMicroApp` picks the micro-app icon. A null shortcut or flag
        // falls to the generic icon.
        return if (content?.shortcut?.isMicroApp == true) {
            Pair(null, R.drawable.ic_generic_kimono_micro_app)
        } else {
            Pair(null, R.drawable.ic_generic_kimono)
        }
    }

    private fun pageDisplayImage(usePublished: Boolean): Pair<String?, Int?> {
        // The featured image id is offered only when `usePublished` is set, and it may still be
        // null. The page drawable is always supplied as the fallback.
        return if (usePublished) Pair(
            content?.page?.publishedVersion?.featuredImageId,
            R.drawable.ic_kimono_page
        ) else Pair(null, R.drawable.ic_kimono_page)
    }

    private fun folderDisplayImage(): Pair<String?, Int?> {
        // `icon` may be null, so `folderDisplayImage` is an extension on a nullable receiver and
        // must give a result for null metadata too.
        return Pair(null, serviceMetadata?.icon.folderDisplayImage())
    }

    fun enforceBiometrics(): Boolean {
        // The entry's own flag wins whenever it is non-null, even when it is false. For example,
        // content false with default child true gives false. The default child's flag applies only
        // when `content` or its flag is null, and null on both sides gives false.
        return content?.enforceBiometrics ?: defaultChildContent?.enforceBiometrics ?: false
    }

    fun externalServiceIcon(): Int {
        // Like `folderDisplayImage`, this calls the extension on a possibly null icon, which
        // happens for items built by `fromMandatoryRead`.
        return serviceMetadata?.icon.externalServiceIcon()
    }
}
