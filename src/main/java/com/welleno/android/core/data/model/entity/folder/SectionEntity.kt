/*
 * Turns section resources into mutable section records, either building new ones or updating an
 * existing one in place. Building fills a missing id or display index with fixed fallback values,
 * while patching leaves any field the resource lacks unchanged.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.folder.SectionResource
import org.joda.time.DateTime

data class SectionEntity(
    val id: String,
    var name: String?,
    var displayIndex: Int?,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var isDirty: Boolean = false
) {

    // Applies only the fields that are present in the resource
    fun patchWith(sectionResource: SectionResource): SectionEntity {
        sectionResource.displayIndex.ifPresent { displayIndex = it }
        sectionResource.name.ifPresent { name = it }
        sectionResource.createdAt.ifPresent { createdAt = DateTimeConverter.fromTimestamp(it) }
        sectionResource.updatedAt.ifPresent { updatedAt = DateTimeConverter.fromTimestamp(it) }
        // Returns the same mutated instance rather than a copy, so calls can be chained; isDirty
        // is not changed here.
        return this
    }

    companion object {
        const val NO_SECTION_ID: String = "no-section"
        /**
         * Int.MAX_VALUE, so a fallback index is never below any real index.
         */
        const val NO_SECTION_DISPLAY_INDEX: Int = Int.MAX_VALUE

        fun from(sectionResources: List<SectionResource>): List<SectionEntity> {
            return sectionResources.map(::from)
        }

        fun from(sectionResource: SectionResource): SectionEntity {
            // Every resource without an id gets NO_SECTION_ID, so several such resources map to
            // entities that share one id.
            return SectionEntity(
                id = sectionResource.id.getOrNull() ?: NO_SECTION_ID,
                name = sectionResource.name.getOrNull(),
                displayIndex = sectionResource.displayIndex.getOrNull() ?: NO_SECTION_DISPLAY_INDEX,
                createdAt = DateTimeConverter.fromTimestamp(sectionResource.createdAt.getOrNull()),
                updatedAt = DateTimeConverter.fromTimestamp(sectionResource.updatedAt.getOrNull())
            )
        }
    }
}
