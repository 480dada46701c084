/*
 * Holds one search's paging tokens, query, sort order and ten per-category results, and builds
 * from them the ordered array of sections that the position-based accessors read. The array is
 * computed once, when the object is constructed, from sortOrder and the category values. Changing
 * the var fields afterwards does not rebuild it. Index 0 is the combined All section whenever any
 * category has elements.
 */
package com.welleno.android.core.data.model.ui

data class Search(
    var pageToken: String? = null,
    var externalPageToken: String? = null,
    var connectedPageToken: String? = null,
    var page: Int? = null,
    var query: String? = null,
    val sortOrder: SortOrder,
    val users: SearchResult.Users,
    val conversations: SearchResult.Conversations,
    val feedEvents: SearchResult.FeedEvents,
    val messages: SearchResult.Messages,
    val documents: SearchResult.Documents,
    val folders: SearchResult.Folders,
    val media: SearchResult.Media,
    val apps: SearchResult.Apps,
    val emails: SearchResult.Emails,
    val connectedServices: SearchResult.ConnectedServices
) {
    // Non-empty results ordered for the current sort order, preceded by an "All" entry
    val searchResults: Array<SearchResult<Any>> = let {
        val results = listOf(
            feedEvents,
            conversations,
            messages,
            users,
            folders,
            documents,
            media,
            connectedServices,
            emails,
            apps
        ).sortedBy {
            // The base key is the SearchType declaration order. It falls back to 0 only for a type
            // with no SearchType entry, such as All.
            val position = SearchType.from(it)?.ordinal ?: 0
            // Pinned categories get small fixed keys. Every other category gets its ordinal plus
            // an offset larger than any pinned key, so pinned sections come first and the rest
            // keep Default order. For example, under Chats, FeedEvents becomes 0 + 4 = 4, after
            // Messages at 2.
            when (sortOrder) {
                SortOrder.Default -> position
                SortOrder.Chats -> when (it) {
                    is SearchResult.Users -> 0
                    is SearchResult.Conversations -> 1
                    is SearchResult.Messages -> 2
                    else -> position + 4
                }
                // Users gets 0, FeedEvents gets 0 + 2 = 2 and Conversations gets 1 + 2 = 3, so
                // Users leads and the others follow in declaration order.
                SortOrder.Directory -> when (it) {
                    is SearchResult.Users -> 0
                    else -> position + 2
                }
                SortOrder.Feed -> when (it) {
                    is SearchResult.FeedEvents -> 0
                    else -> position + 2
                }
                // Folders gets 0 and Documents gets 1, while Feed events (2) and Conversations (3)
                // follow.
                SortOrder.Hub -> when (it) {
                    is SearchResult.Folders -> 0
                    is SearchResult.Documents -> 1
                    else -> position + 3
                }
            }
        }.filter { it.isNotEmpty() }

        // Each category's individual items are merged into one set. All therefore holds every
        // distinct item across the non-empty categories.
        val combined = results.flatMap { it.elements }.toSet()

        val categorized: MutableList<SearchResult<Any>> = mutableListOf()

        val all = SearchResult.All(combined)
        // combined is empty only when every category is empty, so in that case the array holds no
        // sections at all.
        if (all.isNotEmpty()) categorized.add(all)

        categorized.addAll(results.filter { it.isNotEmpty() })

        categorized.toTypedArray()
    }

    /**
     * This compares against section ids, which are derived from each section's title, not against
     * the ids of the items inside a section.
     */
    fun containsItem(itemId: Long): Boolean {
        return searchResults.any { it.id == itemId }
    }

    /**
     * The array only ever holds non-empty sections, so this is true exactly when at least one
     * category returned an element.
     */
    fun hasResults(): Boolean = searchResults.isNotEmpty() && searchResults.all { it.elements.isNotEmpty() }

    /**
     * Positions index the built array, where 0 is All if present. An out-of-range position throws
     * IndexOutOfBoundsException.
     */
    fun getItemId(position: Int): Long {
        return searchResults[position].id
    }

    fun getSetForPosition(position: Int): SearchResult<Any> {
        return searchResults[position]
    }

    fun getTitle(position: Int): Int {
        return searchResults[position].title
    }

    fun size(): Int {
        return searchResults.size
    }

    /**
     * The order of these constants is the Default sort order and the base key for every other
     * order.
     */
    private enum class SearchType {
        FeedEvents,
        Conversations,
        Messages,
        Users,
        Folders,
        Documents,
        Media,
        ConnectedServices,
        Emails,
        Apps;

        companion object {
            /**
             * Returns null for any subclass not listed, which includes All.
             */
            fun <T : SearchResult<*>> from(searchResult: T): SearchType? = when (searchResult) {
                is SearchResult.Users -> Users
                is SearchResult.Conversations -> Conversations
                is SearchResult.Messages -> Messages
                is SearchResult.Folders -> Folders
                is SearchResult.Documents -> Documents
                is SearchResult.Media -> Media
                is SearchResult.Apps -> Apps
                is SearchResult.Emails -> Emails
                is SearchResult.FeedEvents -> FeedEvents
                is SearchResult.ConnectedServices -> ConnectedServices
                else -> null
            }
        }
    }
}
