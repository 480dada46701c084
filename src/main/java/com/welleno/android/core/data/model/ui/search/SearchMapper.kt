/*
 * Turns remote search replies into the UI Search model and merges later pages into an existing
 * one. The two-argument from builds a first-page Search from each category's container, leaving
 * feed events and connected services empty and the external token, connected token and page null.
 * The three-argument from merges a follow-up reply into an existing Search through the private
 * Plus helpers, and only documents, emails, connected services, the tokens and the query change.
 * Feed searches go through fromFeedWithExisting, which swaps in the feed events and paging fields;
 * fromFeed and empty both start from a Search built from a default SearchResource.
 */
package com.welleno.android.core.data.model.ui.search

import app.model.App
import com.google.gson.Gson
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.search.ConnectedServicesResourceContainer
import com.welleno.android.core.data.model.remote.search.DocumentSearchContainer
import com.welleno.android.core.data.model.remote.search.EmailSearchContainer
import com.welleno.android.core.data.model.remote.search.FeedSearchResource
import com.welleno.android.core.data.model.remote.search.SearchResource
import com.welleno.android.core.data.model.ui.ConnectedServiceItem
import com.welleno.android.core.data.model.ui.DocumentItem
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.SearchResult
import com.welleno.android.core.data.model.ui.SortOrder
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.folder.Folder
import com.welleno.android.core.data.model.ui.folder.FolderItem
import app.conversation.Conversation
import app.organisation.Organisation

object SearchMapper {

    /**
     * Called only from the three-argument from, with the reply's data.connectedServices list.
     */
    private fun connectedPlus(
        connectedServices: SearchResult.ConnectedServices,
        connectedServicesResourceContainer: List<ConnectedServicesResourceContainer>?
    ): SearchResult.ConnectedServices {
        // hasMore becomes true if any section of any service reports true; null sections or flags
        // leave it false. A reply with no containers (another kind of search) keeps the earlier
        // page's hasMore.
        var hasMore = connectedServicesResourceContainer.isNullOrEmpty() && connectedServices.hasMore
        // When the reply has containers, the earlier flag is not carried over: a prior hasMore of
        // true, followed by one container whose sections all report false or null, gives false.
        connectedServicesResourceContainer?.forEach {
            it.sections?.forEach { section ->
                if (section.hasMore == true) {
                    hasMore = true
                }
            }
        }
        // Existing items keep their order ahead of the new ones, flattened by getConnectedServices.
        return SearchResult.ConnectedServices(
            connectedServices.elements + getConnectedServices(connectedServicesResourceContainer),
            hasMore
        )
    }

    /**
     * Adds one page of external documents to those already held and keeps hasMore true once any
     * page has reported it.
     */
    private fun documentPlus(
        documents: SearchResult.Documents,
        documentSearchContainer: DocumentSearchContainer?
    ): SearchResult.Documents {
        // A mutable set keeps insertion order, so existing documents stay ahead of new ones, and a
        // new item that equals one already held is not added again.
        val elements = documents.elements.toMutableSet()

        // A null container or null list adds nothing, and the earlier elements come back
        // unchanged.
        val externalDocuments = documentSearchContainer?.documents?.map {
            DocumentItem.from(it)
        } ?: emptyList()
        elements.addAll(externalDocuments)

        // Example: an earlier hasMore of true with a reply reporting false stays true; false with
        // a null container stays false.
        return SearchResult.Documents(
            elements,
            documents.hasMore || documentSearchContainer?.hasMore == true
        )
    }

    /**
     * Works like documentPlus, but reads data.emailContainer, the same container the two-argument
     * from uses for emails, while documentPlus merges from externalDocuments rather than
     * documentContainer.
     */
    private fun emailPlus(
        emails: SearchResult.Emails,
        emailSearchContainer: EmailSearchContainer?
    ): SearchResult.Emails {
        val elements = emails.elements.toMutableSet()

        val externalDocuments = emailSearchContainer?.emails?.map {
            EmailItem.from(it)
        } ?: emptyList()
        elements.addAll(externalDocuments)

        return SearchResult.Emails(
            elements,
            emails.hasMore || emailSearchContainer?.hasMore == true
        )
    }

    /**
     * Each category follows one pattern: a null container or list gives an empty set with hasMore
     * false, and converting to a set merges equal items within the reply.
     */
    @JvmStatic
    fun from(searchResource: SearchResource, sortOrder: SortOrder): Search {
        val userContainer = searchResource.data.userContainer
        val users = SearchResult.Users(
            userContainer?.users?.let { DirectoryItem.ContactItem.from(it) }.orEmpty().toSet(),
            userContainer?.hasMore ?: false,
        )

        val conversationContainer = searchResource.data.conversationContainer
        val conversations = SearchResult.Conversations(
            conversationContainer?.conversations?.let { Conversation.factory.from(it) }
                .orEmpty()
                .toSet(),
            conversationContainer?.hasMore ?: false,
        )

        val messageContainer = searchResource.data.messageContainer
        val messages = SearchResult.Messages(
            messageContainer?.messages?.map {
                MessageSearchItem.from(it)
            }.orEmpty().toSet(),
            messageContainer?.hasMore ?: false,
        )

        val documentContainer = searchResource.data.documentContainer
        val documents = SearchResult.Documents(
            documentContainer?.documents?.map {
                DocumentItem.from(it)
            }.orEmpty().toSet(),
            documentContainer?.hasMore ?: false,
        )

        val folderContainer = searchResource.data.folderContainer
        val folders = SearchResult.Folders(
            folderContainer?.folders?.map {
                FolderItem.from(Folder.from(it, false))
            }.orEmpty().toSet(),
            folderContainer?.hasMore ?: false,
        )

        val mediaContainer = searchResource.data.mediaContainer
        val media = SearchResult.Media(
            mediaContainer?.media?.map {
                MediaItem.from(it)
            }.orEmpty().toSet(),
            mediaContainer?.hasMore ?: false,
        )

        val appContainer = searchResource.data.appContainer
        val apps = SearchResult.Apps(
            appContainer?.apps?.map {
                App.factory.toApp(it)
            }.orEmpty().toSet(),
            appContainer?.hasMore ?: false,
        )

        val emailContainer = searchResource.data.emailContainer
        val emails = SearchResult.Emails(
            emailContainer?.emails?.map {
                EmailItem.from(it)
            }.orEmpty().toSet(),
            emailContainer?.hasMore ?: false,
        )

        // Both start empty here; connected services are filled only by the three-argument from,
        // and feed events only by fromFeedWithExisting.
        val connectedServices = SearchResult.ConnectedServices()
        val feedEvents = SearchResult.FeedEvents()

        // The external token, connected token and page stay null until a follow-up merge or a feed
        // reply sets them.
        return Search(
            pageToken = searchResource.pageToken,
            externalPageToken = null,
            connectedPageToken = null,
            page = null,
            query = searchResource.data.query,
            sortOrder = sortOrder,
            users = users,
            conversations = conversations,
            feedEvents = feedEvents,
            messages = messages,
            documents = documents,
            folders = folders,
            media = media,
            apps = apps,
            emails = emails,
            connectedServices = connectedServices
        )
    }

    /**
     * Flattens service, section and card into one item per card, carrying the service and section
     * names and keys; a null sections or results list at any level is skipped.
     */
    private fun getConnectedServices(list: List<ConnectedServicesResourceContainer>?) =
        mutableSetOf<ConnectedServiceItem>().let { connectedServiceItems ->
            list?.forEach { connectedServiceContainer ->
                connectedServiceContainer.sections?.forEach { section ->
                    section.results?.forEach { card ->
                        connectedServiceItems.add(
                            ConnectedServiceItem(
                                connectedServiceContainer.serviceName,
                                connectedServiceContainer.serviceId,
                                section.sectionName,
                                section.sectionKey,
                                card
                            )
                        )
                    }
                }
            }
            // Items that compare equal collapse into one, and a read-only copy of the working set
            // is returned.
            connectedServiceItems.toSet()
        }

    /**
     * Although the blank base uses SortOrder.Feed, fromFeedWithExisting then overwrites sortOrder
     * with the sortOrder argument.
     */
    fun fromFeed(
        gson: Gson,
        feedSearchResource: ApiResource<FeedSearchResource>,
        organisation: Organisation,
        sortOrder: SortOrder,
    ): Search {
        return fromFeedWithExisting(
            gson,
            from(SearchResource(), SortOrder.Feed),
            feedSearchResource,
            organisation,
            sortOrder,
        )
    }

    /**
     * Keeps every non-feed category of existing and replaces its feed events with this reply's
     * events instead of appending to them.
     */
    fun fromFeedWithExisting(
        gson: Gson,
        existing: Search,
        feedSearchResource: ApiResource<FeedSearchResource>,
        organisation: Organisation,
        sortOrder: SortOrder,
    ): Search {
        val results = FeedEventModel.from(feedSearchResource.data.results, gson)

        // Each event is augmented and given the organisation's permissions before it is wrapped,
        // so every FeedEvent item carries both.
        results.forEach {
            it.augmentCard()
            it.organisationPermissions = organisation.permissions
        }

        // The page is stored one ahead of the reply's page: a reply with meta.page 2 stores page
        // 3.
        return existing.copy(
            page = feedSearchResource.meta.page + 1,
            query = feedSearchResource.data.query,
            sortOrder = sortOrder,
            feedEvents = SearchResult.FeedEvents(
                results.map {
                    FeedCommentListItem.FeedEvent(it)
                }.toSet(),
                feedSearchResource.meta.hasMore
            )
        )
    }

    /**
     * Users, conversations, messages, folders, media, apps, feed events, page and sortOrder come
     * from search unchanged, and pageToken is copied as it stands.
     */
    @JvmStatic
    fun from(
        search: Search,
        searchResource: SearchResource,
        connectedSearch: Boolean,
    ): Search {
        // The new page token goes to either the external or the connected token, depending on the search kind
        return search.copy(
            pageToken = search.pageToken,
            externalPageToken = if (!connectedSearch) searchResource.pageToken else search.externalPageToken,
            connectedPageToken = if (connectedSearch) searchResource.pageToken else search.connectedPageToken,
            query = searchResource.data.query,
            documents = documentPlus(search.documents, searchResource.data.externalDocuments),
            emails = emailPlus(search.emails, searchResource.data.emailContainer),
            connectedServices = connectedPlus(
                search.connectedServices,
                searchResource.data.connectedServices
            )
        )
    }

    /**
     * Its contents follow from a default SearchResource passed through the two-argument from, with
     * SortOrder.Default.
     */
    @JvmStatic
    fun empty(): Search = from(SearchResource(), SortOrder.Default)
}
