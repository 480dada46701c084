/*
 * Turns a remote folder page resource into a local entity by copying the id and organisation id
 * directly and converting the nested published version through its own factory. A missing
 * published version stays null and is not replaced by an empty object.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.FolderPageResource
import com.welleno.android.core.data.model.remote.folder.PublishedVersionResource

data class FolderPage(
    var id: String? = null,

    var organisationId: String? = null,

    var publishedVersion: PublishedVersion? = null
) {

    companion object {

        /**
         * Copies the values without checking them, so a resource with a null id gives a page with
         * a null id.
         */
        fun from(folderPageResource: FolderPageResource): FolderPage =
            FolderPage(
                id = folderPageResource.id,
                organisationId = folderPageResource.organisationId,
                publishedVersion = PublishedVersion.from(folderPageResource.publishedVersion)
            )
    }

    /**
     * The fields are read-only vals, unlike FolderPage's vars, so changing a version means
     * building a new instance, for example with copy.
     */
    data class PublishedVersion(
        val versionId: String? = null,

        val name: String? = null,

        val description: String? = null,

        val creatorId: String? = null,

        val authorId: String? = null,

        val featuredImageId: String? = null,

        val createdAt: String? = null,

        val updatedAt: String? = null,

        val publishedAt: String? = null,

        val pageBodyId: String? = null
    ) {
        companion object {

            /**
             * Returns null for a null resource, so callers must null-check publishedVersion.
             * Otherwise each field is copied one to one, and the timestamps stay unparsed strings.
             */
            fun from(resource: PublishedVersionResource?): PublishedVersion? =
                resource?.let {
                    PublishedVersion(
                        versionId = it.versionId,
                        name = it.name,
                        description = it.description,
                        creatorId = it.creatorId,
                        authorId = it.authorId,
                        featuredImageId = it.featuredImageId,
                        createdAt = it.createdAt,
                        updatedAt = it.updatedAt,
                        publishedAt = it.publishedAt,
                        pageBodyId = it.pageBodyId
                    )
                }
        }
    }

}
