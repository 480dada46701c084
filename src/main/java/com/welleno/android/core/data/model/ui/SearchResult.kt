/*
 * Defines the closed set of search result categories. Each one fixes a title resource, a set of
 * elements, a hasMore flag and whether it uses a grid layout. Search places these into one ordered
 * array and reads their elements, id and title by position. Equality and hashing depend on the
 * runtime subclass plus all four of these properties.
 */
package com.welleno.android.core.data.model.ui

import app.model.App
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.search.EmailItem
import com.welleno.android.core.data.model.ui.search.MediaItem
import com.welleno.android.core.data.model.ui.search.MessageSearchItem
import app.conversation.Conversation
import resources.SearchTitles

/**
 * The out variance lets each typed subclass be stored and read as SearchResult<Any>, which Search
 * relies on.
 */
sealed class SearchResult<out T>(
    val title: Int,
    val elements: Set<T>,
    val hasMore: Boolean,
    val hasGridLayout: Boolean = false
) {
    /**
     * The id is the title resource widened to Long, so two sections with the same title share an
     * id.
     */
    val id = title.toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes two different categories unequal even when their fields
        // match.
        if (javaClass != other?.javaClass) return false

        other as SearchResult<*>

        if (title != other.title) return false
        // Set equality compares contents regardless of iteration order.
        if (elements != other.elements) return false
        if (hasMore != other.hasMore) return false
        if (hasGridLayout != other.hasGridLayout) return false

        return true
    }

    /**
     * This combines the same four fields that equals compares, using multiplier 31, so equal
     * objects get equal hashes. For instance, hasMore true contributes 1231 and false contributes
     * 1237.
     */
    override fun hashCode(): Int {
        var result = title
        result = 31 * result + elements.hashCode()
        result = 31 * result + hasMore.hashCode()
        result = 31 * result + hasGridLayout.hashCode()
        return result
    }

    /**
     * All is the merged view built by Search from every non-empty category, and it never reports
     * more pages.
     */
    class All(
        elements: Set<Any>
    ) : SearchResult<Any>(
        title = SearchTitles.ALL,
        elements = elements,
        hasMore = false
    )

    class Users(
        elements: Set<DirectoryItem.ContactItem>,
        hasMore: Boolean
    ) : SearchResult<DirectoryItem.ContactItem>(
        title = SearchTitles.USERS,
        elements = elements,
        hasMore = hasMore
    )

    /**
     * The default arguments allow an empty FeedEvents to be created without data.
     */
    class FeedEvents(
        elements: Set<FeedCommentListItem.FeedEvent> = setOf(),
        hasMore: Boolean = false
    ) : SearchResult<FeedCommentListItem.FeedEvent>(
        title = SearchTitles.FEED_EVENTS,
        elements = elements,
        hasMore = hasMore
    )

    class Conversations(
        elements: Set<Conversation>,
        hasMore: Boolean
    ) : SearchResult<Conversation>(
        title = SearchTitles.CONVERSATIONS,
        elements = elements,
        hasMore = hasMore
    )

    class Folders(
        elements: Set<FolderItem>,
        hasMore: Boolean
    ) : SearchResult<FolderItem>(
        title = SearchTitles.FOLDERS,
        elements = elements,
        hasMore = hasMore
    )

    /**
     * Documents is the one category shown here that sets hasGridLayout to true.
     */
    class Documents(
        elements: Set<DocumentItem>,
        hasMore: Boolean
    ) : SearchResult<DocumentItem>(
        title = SearchTitles.DOCUMENTS,
        elements = elements,
        hasGridLayout = true,
        hasMore = hasMore
    )

    class Media(
        elements: Set<MediaItem>,
        hasMore: Boolean
    ) : SearchResult<MediaItem>(
        title = SearchTitles.MEDIA,
        elements = elements,
        hasMore = hasMore
    )

    class Messages(
        elements: Set<MessageSearchItem>,
        hasMore: Boolean
    ) : SearchResult<MessageSearchItem>(
        title = SearchTitles.MESSAGES,
        elements = elements,
        hasMore = hasMore
    )

    class Emails(
        elements: Set<EmailItem>,
        hasMore: Boolean
    ) : SearchResult<EmailItem>(
        title = SearchTitles.EMAILS,
        elements = elements,
        hasMore = hasMore
    )

    /**
     * Like FeedEvents, ConnectedServices can be built empty through its defaults.
     */
    class ConnectedServices(
        elements: Set<ConnectedServiceItem> = setOf(),
        hasMore: Boolean = false
    ) : SearchResult<ConnectedServiceItem>(
        title = SearchTitles.CONNECTED_SERVICES,
        elements = elements,
        hasMore = hasMore
    )

    class Apps(
        elements: Set<App>,
        hasMore: Boolean
    ) : SearchResult<App>(
        title = SearchTitles.APPS,
        elements = elements,
        hasMore = hasMore
    )

    /**
     * Search uses this to drop empty categories from its section array.
     */
    fun isNotEmpty(): Boolean {
        return elements.isNotEmpty()
    }
}
