/*
 * Turns a FeedEventResource from the API into a mutable feed card model and then builds the card's
 * display sections. Construction goes through from(), which copies each resource field's value,
 * attaches liveData, and calls prepareCard. prepareCard parses the raw card JSON into cardBody,
 * splicing live-data sections in place of "live" placeholders, and decodes the packed translation
 * strings. augmentCard is then called separately; it inserts header, avatar, social and footer
 * sections into the same cardBody section list, and extrasAdded keeps it to a single run.
 * Permission and state helpers read the copied fields, and DiffItem lets list adapters compare
 * models.
 */
package com.welleno.android.core.data.model.ui.feed.base

import app.organisation.Permission
import util.isUserId
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.set
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData
import com.welleno.android.core.data.model.entity.feed.LiveData
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.Translation
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import logging.AppLog
import org.joda.time.DateTime

/**
 * Raw card JSON lives in _cardBody, which Gson maps from the "cardBody" key; the parsed CardKit in
 * cardBody is derived from it by prepareCard and then mutated by augmentCard.
 */
data class FeedEventModel(
    var eventId: String = "",
    var storyId: String? = null,
    var userId: String? = null,
    var aliasId: String? = null,
    var reportId: String? = null,
    var eventType: String? = null,
    var createdAt: DateTime? = null,
    var creatorId: String? = null,
    var isArchived: Boolean? = null,
    var commentsId: String? = null,
    var commentCount: Int? = null,
    var totalReactionCount: Int? = null,
    var reaction: ReactionType? = null,
    var reactionCounts: Map<ReactionType, Int>? = null,
    var dataType: String? = null,
    var liveDataType: String? = null,
    var isArchivable: Boolean? = null,
    var creatorMetadata: CreatorMetaData? = null,
    var tags: List<String>? = emptyList(),
    var recipients: List<String>? = emptyList(),
    var postType: PostType? = null,
    var isDeleted: Boolean? = false,
    var isFeatured: Boolean? = false,
    var isPreview: Boolean = false,
    var state: String? = null,
    var bodyState: String? = null,
    var isDirty: Boolean? = null,

    @SerializedName("cardBody")
    var _cardBody: String? = null,

    var cardBody: CardKit? = null,
    var canModerate: Boolean? = false,
    var canEditAllFeedEvents: Boolean? = false,
    var canModerateComments: Boolean? = false,
    var canExpandAudience: Boolean? = false,
    var latestComments: List<ConversationItem>? = emptyList(),
    var latestCommentsHasMore: Boolean = false,
    var extrasAdded: Boolean = false,
    var recipientsText: String? = null,
    var featureSchedule: FeatureSchedule? = null,
    var deliverySchedule: DeliverySchedule? = null,
    var organisationPermissions: List<String>? = emptyList(),
    var commentsDirty: Boolean = true,
    var followStatus: String? = null,
    var translationText: String? = null,
    var translationHash: String? = null,
    var translationLanguage: String? = null,
    var translationDirection: String? = null,
    var translations: MutableMap<String, Translation> = mutableMapOf(),
    var commentsClosed: Boolean = false
) : DiffItem {

    // Identity for list diffing comes only from eventId, so two models for the same event count as
    // the same item even if every other field differs.
    override fun diffId(): Long {
        return eventId.hashCode().toLong()
    }

    // The data class hashCode covers only primary-constructor properties, so a change to liveData
    // alone does not change this hash.
    override fun diffHash(): Int {
        return hashCode()
    }

    // Declared in the body rather than the constructor, so equals, hashCode, copy and componentN
    // all ignore it.
    var liveData: LiveData? = null

    fun hasPermission(permission: Permission): Boolean {
        // A null permission list yields false; each entry is compared with the permission's key
        // string.
        return organisationPermissions?.any { it == permission.key } == true
    }

    companion object {
        const val FEED_EVENT_BODY_STATE_ERROR = "error"
        const val FEED_EVENT_BODY_STATE_PENDING = "pending"

        const val FEED_EVENT_STATE_PENDING = "pending"
        const val FEED_EVENT_STATE_DELIVERED = "delivered"
        const val FEED_EVENT_STATE_ARCHIVED = "archived"
        const val FEED_EVENT_STATE_ABORTED = "aborted"

        /**
         * Every wrapped resource field is read through .value, so absent fields become null here.
         * A null commentsClosed becomes false, and a null latestComments gives hasMore false. When
         * two raw reaction keys map to the same ReactionType, toMap keeps the later count. tags,
         * organisationPermissions and latestComments are not copied and keep their defaults.
         */
        fun from(event: FeedEventResource, gson: Gson): FeedEventModel {
            val feedEvent = FeedEventModel(
                eventId = event.eventId,
                storyId = event.storyId.value,
                userId = event.userId.value,
                aliasId = event.aliasId.value,
                reportId = event.reportId.value,
                eventType = event.eventType.value,
                createdAt = DateTimeConverter.fromTimestamp(event.createdAt.value),
                creatorId = event.creatorId.value,
                isArchived = event.isArchived.value,
                commentsId = event.conversationId.value,
                commentCount = event.commentCount.value,
                totalReactionCount = event.totalReactionCount.value,
                reaction = ReactionType.fromValue(event.reaction.value?.reactionType),
                reactionCounts = event.reactionCounts.value?.entries?.map { entry ->
                    ReactionType.fromValue(entry.key) to entry.value
                }?.toMap(),
                dataType = event.dataType.value,
                isArchivable = event.isArchivable.value,
                creatorMetadata = CreatorMetaData.from(event.creatorMetadata.value),
                recipients = event.recipients.value,
                postType = event.postType.value?.let { PostType.from(it) },
                isDeleted = event.isDeleted.value,
                isFeatured = event.isFeatured.value,
                state = event.state.value,
                bodyState = event.bodyState.value,
                _cardBody = event.cardBody.value,
                latestCommentsHasMore = event.latestComments.value?.hasMore ?: false,
                recipientsText = event.recipientsText.value,
                featureSchedule = event.featureSchedule.value,
                deliverySchedule = event.deliverySchedule.value,
                followStatus = event.followStatus.value,
                commentsClosed = event.commentsClosed.value == true
            )

            // liveData must be set before prepareCard, because generateCardBody reads liveData
            // both for liveDataType and for the sections it splices in.
            feedEvent.liveData = event.liveData.value?.let { LiveData.fromResource(it) }
            feedEvent.prepareCard(gson)

            return feedEvent
        }

        fun from(apiResource: List<FeedEventResource>, gson: Gson): List<FeedEventModel> {
            return apiResource.map { from(it, gson) }
        }
    }

    // Handle special parsing cases for live data
    private fun generateCardBody(gson: Gson) {
        // With no raw body, cardBody and liveDataType stay null, and augmentCard then adds only
        // what augmentHeaderSection can add.
        if (_cardBody.isNullOrEmpty()) {
            return
        }

        liveDataType = liveData?.dataType

        // kotson's get throws NoSuchElementException when a key is missing, for example
        // "sections", or a section's "type" or "id". That error sends parsing to the plain raw
        // body below.
        cardBody = try {
            gson.fromJson(getSections().toString())
        } catch (e: NoSuchElementException) {
            // couldn't replace it, fall back to non live data
            AppLog.error(e, "Card live data could not be parsed. Ignoring liveData. $eventId")
            gson.fromJson(_cardBody.toString())
        }
    }

    // in a list, the items are separated by a string
    private fun generateTranslations() {
        // Each of the four strings packs one value per translation, joined by the separator. Entry
        // i of every list forms one Translation keyed by its hash. For example, hash "a___,___b"
        // with text "x___,___y" gives keys a and b with texts x and y. A null hash adds nothing.
        // If another list is shorter, the entries stored before the failing index remain in the
        // map. The map is never cleared, so earlier keys survive a later call.
        val translationsArray = translationHash?.split("___,___")
        val textArray = translationText?.split("___,___") ?: emptyList()
        val languageArray = translationLanguage?.split("___,___") ?: emptyList()
        val directionArray = translationDirection?.split("___,___") ?: emptyList()

        try {
            translationsArray?.forEachIndexed { index, string ->
                translations[string] = Translation(
                    hash = string,
                    text = textArray[index],
                    language = languageArray[index],
                    direction = directionArray[index]
                )
            }
        } catch (exception: IndexOutOfBoundsException) {
            AppLog.warn(
                exception,
                "Failed to deserialise translations. Continuing. This can happen whilst in loading state."
            )
        }
    }

    // The raw string is parsed again on every call. The returned tree has its sections replaced
    // only when "sections" is a JSON array and live data has at least one body.
    private fun getSections(): JsonElement? {
        val json = _cardBody?.let { JsonParser().parse(it) }
        val liveCardBody = liveData?.data
        val sections = json?.get("sections")

        if (sections is JsonArray && !liveCardBody.isNullOrEmpty()) {
            mapLiveDataIntoSections(liveCardBody, sections, json)
        }
        return json
    }

    private fun mapLiveDataIntoSections(
        liveCardBody: List<LiveData.LiveDataBody>,
        sections: JsonArray,
        json: JsonElement
    ) {
        // The rebuilt array keeps the original order. A live section becomes however many sections
        // its live body supplies, or nothing if its id has no entry. For example, [text,
        // live(id=a), image] with a→[s1, s2] becomes [text, s1, s2, image].
        val newSections = JsonArray()
        val liveDataMap = liveCardBody.toLiveDataMap()
        sections.forEach { section ->
            addSectionOrLiveData(newSections, section, liveDataMap)
        }
        // This overwrites the "sections" member of the parsed object, so the caller's json now
        // holds the spliced array.
        json["sections"] = newSections
    }

    private fun isLive(section: JsonElement): Boolean {
        return section["type"].asString == "live"
    }

    private fun addSectionOrLiveData(
        newSections: JsonArray,
        section: JsonElement,
        liveDataMap: Map<String, JsonElement>
    ) {
        // Each live placeholder is swapped for its id's sections. Every other section is copied
        // unchanged.
        if (isLive(section)) {
            val liveDataForSection = getLiveDataForSection(section, liveDataMap)
            liveDataForSection?.let { newSections.addAll(liveDataForSection) }
        } else {
            newSections.add(section)
        }
    }

    private fun getLiveDataForSection(
        section: JsonElement,
        liveDataMap: Map<String, JsonElement>
    ): JsonArray? {
        return section["id"].asString.let {
            liveDataMap[it]?.asJsonArray
        }
    }

    // Runs the body first and the translations second. A re-run rebuilds cardBody from _cardBody
    // and adds or overwrites translation entries.
    fun prepareCard(gson: Gson) {
        generateCardBody(gson)
        generateTranslations()
    }

    // extrasAdded is set even when cardBody is null or nothing was inserted, so later calls do
    // nothing. Header work runs even in read-only mode; only the social and footer sections depend
    // on isReadOnly.
    fun augmentCard(isReadOnly: Boolean = false, showFooter: Boolean = false) {
        if (extrasAdded) {
            return
        }

        augmentHeaderSection()

        // isDeleted == false excludes null as well as true, so an unknown deletion state gets no
        // social or footer sections.
        if (cardBody != null && isDeleted == false && !isReadOnly) {
            // The footer appears when the creator id passes isUserId or the event has a
            // conversation. The social-state row is added before it only when there are reactions
            // or comments.
            if (creatorId?.isUserId() == true || hasConversationId()) {
                if (hasReactionsOrComments()) {
                    cardBody?.sections?.add(CardSection.SocialState(this))
                }

                cardBody?.sections?.add(CardSection.FooterButtons(this, showFooter))
            }
        }

        extrasAdded = true
    }

    // Inserts at fixed indices, so the order of steps decides the layout. With no Header section
    // and a named postType, [X] becomes [postType header, avatar, X]. With neither, it becomes
    // [avatar-or-creator header, X]. headerCandidate is read before any insertion. categoryColor
    // falls back to the ribbon color, and featuredColor is set only for featured events.
    fun augmentHeaderSection() {
        val headerCandidate = cardBody?.sections?.firstOrNull()
        val categoryColor = postType?.color ?: cardBody?.ribbonColor
        val featuredColor = postType?.color.takeIf { isFeatured == true }
        val creator = creatorMetadata
        val shouldUseAvatar = (creator?.isUser == true || creator?.isAlias == true)

        // Only deletion is checked here; system-user events are handled further down, after their
        // Header has been converted.
        if (isDeleted == true) {
            AppLog.info("Not adding header or avatar as event is deleted or is from system user.")
            return
        }

        // Preview or error cards get the preview banner at index 0 and the creator section at 1,
        // and skip all post-type header logic.
        if (isPreviewOrError) {
            cardBody?.sections?.add(0, CardSection.PostPreview(this))

            generateAvatarSection(shouldUseAvatar, categoryColor, featuredColor, AVATAR_AT_HEADER)?.also { section ->
                cardBody?.sections?.add(1, section)
            }
        } else {
            // An existing leading Header is replaced in place by a FeedCardHeader coloured with
            // the card's ribbon color. The creator section goes right after it unless the creator
            // is the system user.
            if (headerCandidate is CardSection.Header) {
                cardBody?.sections?.also { cardList ->
                    cardList[0] = CardSection.FeedCardHeader(
                        headerCandidate,
                        cardBody?.ribbonColor,
                        augmentedRecipientsText,
                        featuredColor
                    )

                    if (!isFromSystemUser) {
                        generateAvatarSection(shouldUseAvatar, categoryColor, featuredColor, AVATAR_AT_HEADER)?.also { section ->
                            cardList.add(1, section)
                        }
                    }
                }
            }

            // For the system user, nothing is added beyond the converted Header.
            if (isFromSystemUser) {
                return
            }

            if (postType?.name?.isNotEmpty() == true) {
                val replacementHeader = CardSection.Header(
                    title = postType?.name, icon = postType?.getIcon(), iconBackgroundColor = postType?.color
                )

                cardBody?.sections?.also { cardList ->
                    cardList.add(
                        0,
                        CardSection.FeedCardHeader(
                            replacementHeader, categoryColor, augmentedRecipientsText, featuredColor
                        )
                    )

                    generateAvatarSection(
                        shouldUseAvatar, categoryColor, featuredColor, AVATAR_AT_HEADER
                    )?.also { section ->
                        cardList.add(1, section)
                    }
                }
            } else {
                generateAvatarSection(
                    shouldUseAvatar, categoryColor, featuredColor, AVATAR_AT_POST_FEED
                )?.also { section ->
                    cardBody?.sections?.add(0, section)
                }
            }
        }
    }

    // Returns null when creatorMetadata is null. The inner return leaves the function with the
    // same value run would give. Users and aliases get an Avatar section. Other creators get a
    // header that uses the creator's avatar as an icon. Its subtitle is the recipients text at
    // post-feed placement and the creator's subtitle at header placement.
    @Suppress("MagicNumber")
    private fun generateAvatarSection(shouldUseAvatar: Boolean, categoryColor: String?, featuredColor: String?, placement: Int?): CardSection? {
        return creatorMetadata?.run {
            return if (shouldUseAvatar) {
                CardSection.Avatar(title, subtitle, id, avatar, false)
            } else {
                CardSection.FeedCardHeader(
                    header = CardSection.Header(title = title, iconUrl = avatar),
                    titleColor = categoryColor,
                    subtitle = if (placement == AVATAR_AT_POST_FEED) augmentedRecipientsText else subtitle,
                    featuredColor = featuredColor
                )
            }
        }
    }

    private fun hasReactionsOrComments(): Boolean {
        return hasReactions() || hasComments()
    }

    fun hasBodyStatePending(): Boolean {
        return FEED_EVENT_BODY_STATE_PENDING == bodyState
    }

    fun hasBodyStateError(): Boolean {
        return FEED_EVENT_BODY_STATE_ERROR == bodyState
    }

    fun hasReportLiveData(): Boolean {
        return "report" == liveDataType
    }

    fun hasConversationId(): Boolean {
        return commentsId != null
    }

    val isAborted: Boolean
        get() = FEED_EVENT_STATE_ABORTED == state

    // Archived events count as delivered too.
    val isDelivered: Boolean
        get() = FEED_EVENT_STATE_DELIVERED == state || FEED_EVENT_STATE_ARCHIVED == state

    val isImportant: Boolean
        get() = "important" == eventType

    val isFollowing: Boolean
        get() = "followed" == followStatus

    // An error body state shows the preview banner even when isPreview is false.
    val isPreviewOrError: Boolean
        get() = isPreview || hasBodyStateError()

    private val augmentedRecipientsText: String
        get() = if (!recipientsText.isNullOrEmpty()) "To: $recipientsText" else ""

    // Matches one fixed creator id; augmentHeaderSection uses it to stop adding avatars and
    // post-type headers.
    val isFromSystemUser: Boolean
        get() = "u-00000000-0000-0000-0000-000000000000" == creatorId

    // Unlike the local categoryColor in augmentHeaderSection, this does not fall back to the
    // card's ribbon color.
    val categoryColor: String?
        get() = postType?.color

    val categoryName: String?
        get() = postType?.name

    // Live bodies without an id or sections are dropped. If an id repeats, toMap keeps the last
    // body's sections.
    private fun List<LiveData.LiveDataBody>.toLiveDataMap(): Map<String, JsonElement> {
        return this.mapNotNull { liveDataBody ->
            val id = liveDataBody.id
            val sections = liveDataBody.sections
            id ?: return@mapNotNull null
            sections ?: return@mapNotNull null
            id to sections
        }.toMap()
    }

    fun canComment(): Boolean {
        return hasConversationId() && !commentsClosed
    }

    fun canNotifyUnreadAudience(): Boolean {
        return hasPermission(Permission.CanNotifyUnreadAudience.INSTANCE)
    }

    // A closed thread can still be viewed when it already has comments.
    fun canViewComments(): Boolean {
        return hasConversationId() && (canComment() || hasComments())
    }

    fun canBoostPost(): Boolean {
        return canExpandAudience == true && hasPermission(Permission.CanFeatureFeedEvents.INSTANCE)
    }

    fun hasComments(): Boolean {
        // A null count is treated as zero, and only a positive count returns true.
        return (commentCount ?: 0) > 0
    }

    fun hasReactions(): Boolean {
        // Any non-zero total counts, whereas hasComments requires a count above zero.
        return (totalReactionCount ?: 0) != 0
    }

    fun hasAttachment(): Boolean {
        return cardBody?.hasAttachment() ?: false
    }

    fun hasVideo(): Boolean {
        return cardBody?.hasVideo() ?: false
    }
}

/**
 * generateAvatarSection receives these placements, and only AVATAR_AT_POST_FEED swaps the subtitle
 * for the recipients text.
 */
const val AVATAR_AT_POST_FEED = 0
const val AVATAR_AT_HEADER = 1
