/*
 * Holds a folder shortcut in the app's own model, built from a FolderShortcutResource by the
 * companion factory, which copies each field one to one. Only id is required; every other field
 * defaults to null, so a shortcut can be built from an id alone.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderShortcutResource

data class FolderShortcut(
    var id: String,
    var name: String? = null,
    var description: String? = null,
    var organisationId: String? = null,
    var url: String? = null,
    var configUrl: String? = null,
    var isExternal: Boolean? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var deletedAt: String? = null,
    var frameSize: String? = null,
    var navType: String? = null,
    var headerPrimaryColor: String? = null,
    var headerSecondaryColor: String? = null,
    var isDefault: Boolean? = null,
    var isEnabled: Boolean? = null,
    var defaultIconId: String? = null
) {

    /**
     * True only when isExternal is exactly false; a null isExternal gives false here, so an
     * unknown flag never counts as a micro app.
     */
    val isMicroApp: Boolean
        get() = this.isExternal == false

    companion object {
        /**
         * Copies fields by name with no conversion, so the result keeps the same nulls and strings
         * as the resource. The parameter is non-null, so callers must have a resource in hand.
         */
        fun from(folderShortcut: FolderShortcutResource): FolderShortcut {
            return FolderShortcut(
                id = folderShortcut.id,
                name = folderShortcut.name,
                description = folderShortcut.description,
                organisationId = folderShortcut.organisationId,
                url = folderShortcut.url,
                configUrl = folderShortcut.configUrl,
                isExternal = folderShortcut.isExternal,
                createdAt = folderShortcut.createdAt,
                updatedAt = folderShortcut.updatedAt,
                deletedAt = folderShortcut.deletedAt,
                frameSize = folderShortcut.frameSize,
                navType = folderShortcut.navType,
                headerPrimaryColor = folderShortcut.headerPrimaryColor,
                headerSecondaryColor = folderShortcut.headerSecondaryColor,
                isDefault = folderShortcut.isDefault,
                isEnabled = folderShortcut.isEnabled,
                defaultIconId = folderShortcut.defaultIconId
            )
        }
    }
}
