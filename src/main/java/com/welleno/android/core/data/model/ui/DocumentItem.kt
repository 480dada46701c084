/*
 * Holds a document's metadata for display and builds it from a search-result DocumentDataResource
 * through the companion from(). The factory copies each field across, turns the created and
 * last-modified timestamps into Joda DateTime values with DateTimeConverter, and converts each
 * search match into a Match. The class fulfils DocumentSource by overriding documentSourceName and
 * documentSource.
 */
package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.search.DocumentDataResource
import com.welleno.android.core.data.model.remote.search.UserSearchResource
import com.welleno.android.core.data.model.ui.search.Match
import org.joda.time.DateTime

/**
 * Every property is a nullable var that defaults to null, so an item can be created empty and
 * filled in later.
 */
data class DocumentItem(
        var id: String? = null,
        var fileName: String? = null,
        var createdAt: DateTime? = null,
        var lastModifiedAt: DateTime? = null,
        var extension: String? = null,
        var mimeType: String? = null,
        var messageId: String? = null,
        var conversationId: String? = null,
        var user: UserSearchResource? = null,
        var lastModifiedBy: UserSearchResource? = null,
        override var documentSourceName: String? = null,
        override var documentSource: String? = null,
        var location: String? = null,
        var width: Int? = null,
        var matches: List<Match>? = null,
        var height: Int? = null) : DocumentSource {

    companion object {
        fun from(documentDataResource: DocumentDataResource): DocumentItem {
            // Arguments are passed by position and must follow the constructor's parameter order.
            // Width and height are both Int, so swapping them would still compile but transpose
            // the dimensions. A null match list stays null rather than becoming an empty list.
            return DocumentItem(
                    documentDataResource.id,
                    documentDataResource.fileName.c(),
                    DateTimeConverter.fromTimestamp(documentDataResource.createdAt.c()),
                    DateTimeConverter.fromTimestamp(documentDataResource.lastModifiedAt.c()),
                    documentDataResource.extension.c(),
                    documentDataResource.mimeType.c(),
                    documentDataResource.messageId.c(),
                    documentDataResource.conversationId.c(),
                    documentDataResource.user.c(),
                    documentDataResource.lastModifiedBy.c(),
                    documentDataResource.documentSourceName.c(),
                    documentDataResource.documentSource.c(),
                    documentDataResource.location.c(),
                    documentDataResource.width.c(),
                    documentDataResource.matches.c()?.map { Match.from(it) },
                    documentDataResource.height.c())
        }
    }
}
