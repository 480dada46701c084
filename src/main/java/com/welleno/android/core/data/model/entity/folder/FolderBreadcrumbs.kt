/*
 * Maps remote breadcrumb resources, singly or as a list, to id and name pairs.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderBreadcrumbsResource

data class FolderBreadcrumbs(
    var id: String? = null,
    var name: String? = null
) {
    companion object {
        /**
         * Each element goes through the single-item overload, so order and length match; an empty
         * list gives an empty list.
         */
        fun from(folderBreadcrumbs: List<FolderBreadcrumbsResource>) =
            folderBreadcrumbs.map { from(it) }

        fun from(folderBreadcrumb: FolderBreadcrumbsResource) =
            FolderBreadcrumbs(
                folderBreadcrumb.id,
                folderBreadcrumb.name
            )
    }
}
