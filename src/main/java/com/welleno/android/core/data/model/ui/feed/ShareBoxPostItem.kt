/*
 * Holds the mutable state of a feed post being composed or edited, and converts it to and from the
 * feed preview model. Changing postType can reset postSettings to that type's defaults, and
 * pinTop, eventType and the validity checks all depend on it. toFeedPreviewResource turns the
 * recipients, text, media, documents, link, video and poll options into a FeedPreviewResource.
 * Each to* helper returns null when its part is empty or not allowed. init(event, state) refills
 * the item from an existing event's card sections and the processor state's local file URIs.
 */
package com.welleno.android.core.data.model.ui.feed

import android.net.Uri

import util.generateRandomUuid
import util.hasRichSpans
import util.isGroupId
import util.isUserId
import util.toVimeoUrl
import util.toYoutubeUrl

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment
import com.welleno.android.core.data.model.remote.feed.FeedPreviewComposeResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLiveData
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewVideo
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

import logging.Logger

import feedprocessor.FeedProcessorState

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Period

/**
 * Every property is a public var, so callers can change content between isValid checks and the
 * call to toFeedPreviewResource.
 */
data class ShareBoxPostItem(
    var isEdit: Boolean = false,
    var isAborted: Boolean = false,
    var isDelivered: Boolean = false,
    var eventId: String? = null,
    var text: CharSequence? = null,
    var prepareText: (() -> String)? = null,
    var prepareMarkdown: (() -> String)? = null,
    var isMarkdown: (() -> Boolean)? = null,
    var link: ShareBoxLinkPreview? = null,
    var video: ShareBoxVideoPreview? = null,
    var media: MutableList<ShareBoxMediaAttachment> = mutableListOf(),
    var documents: MutableList<ShareBoxDocumentAttachment> = mutableListOf(),
    var pollOptions: Map<Int, String>? = null,
    var recipients: MutableSet<PickerItem> = mutableSetOf(),
    var alias: AliasSenderItem? = null,
    var hasUpdatedSettings: Boolean = false,
    var postSettings: PostSettings = PostSettings(),
    var linkAction: ShareBoxLinkAction? = null,
) {

    // Use postType default settings when user selects specific type and hasn't explicitly picked their own settings
    var postType: PostType? = null
        set(value) {
            field = value
            // init(event, state) also assigns through this setter, so a prefilled event resets the
            // settings unless hasUpdatedSettings is already true.
            if (!hasUpdatedSettings) {
                updateSettingsToDefault()
            }
        }

    /**
     * This initializer runs while postType is still null, and pinTop reads false with no priority
     * type, so eventType starts as "normal". toFeedPreviewResource still sends "important"
     * whenever pinTop holds at that time.
     */
    var eventType: String = if (pinTop && postType?.isPriority == true) {
        "important"
    } else {
        "normal"
    }

    /**
     * Sets the type and its default settings, and keeps the current recipients when none are
     * passed.
     */
    fun init(postType: PostType, recipients: MutableSet<PickerItem>? = null) {
        this.postType = postType
        // The postType setter applies defaults only while hasUpdatedSettings is false. This call
        // applies them for the new type, even when hasUpdatedSettings is true.
        this.updateSettingsToDefault()
        // Only replace the recipients when passed explicitly
        if (recipients != null) {
            this.recipients = recipients
        }
    }

    fun isValid(): Boolean {
        // An edit needs only content, because an edit sends no recipients. A new post also needs a
        // category, at least one recipient and, for polls, enough options.
        return if (isEdit) {
            hasBasicContent()
        } else {
            postType?.category != null && recipients.size != 0 && isValidForPreview()
        }
    }

    fun isValidForPreview(): Boolean {
        return if (postType?.isPoll == true) {
            // Blank options don't count. For example, {0:"Yes", 1:"", 2:"No"} gives 2, which is
            // enough, while {0:"Yes", 1:""} gives 1, which fails.
            val optionsCount = pollOptions?.filter { it.value.isNotEmpty() }?.size ?: 0
            hasBasicContent() && optionsCount >= 2
        } else {
            hasBasicContent()
        }
    }

    /**
     * True only when at least one media item or document is local, since toPreviewAttachments
     * keeps nothing else.
     */
    private fun isPreview() = toPreviewAttachments()?.isNotEmpty() == true

    /**
     * Text made only of whitespace doesn't count as content, but any attachment, link or video
     * does.
     */
    private fun hasBasicContent() =
        !text?.trim().isNullOrEmpty() ||
            media.isNotEmpty() ||
            documents.isNotEmpty() ||
            link != null ||
            video != null

    private fun updateSettingsToDefault() {
        // Without a category, both the settings and pinTop are left as they are.
        if (postType?.category == null) {
            return
        }
        // This only takes effect for priority types, because the pinTop setter ignores every other
        // type.
        pinTop = true
        // Priority posts default to comments off and notifications on, and all other posts to the
        // reverse.
        if (postType?.isPriority == true) {
            postSettings.allowComments = false
            postSettings.shouldNotify = true
        } else {
            postSettings.allowComments = true
            postSettings.shouldNotify = false
        }
    }

    /**
     * Has no backing field. It reads postSettings.pinTop and is false for any type that isn't
     * priority, even when postSettings.pinTop is true.
     */
    var pinTop: Boolean
        get() = postType?.isPriority == true && postSettings.pinTop
        set(value) {
            if (postType?.category == null) {
                return
            }
            if (postType?.isPriority == true) {
                postSettings.pinTop = value
            }
        }

    /**
     * rawText sends the text unchanged. Otherwise the prepareText or prepareMarkdown callback
     * supplies it, depending on whether the text has rich spans.
     */
    fun toFeedPreviewResource(currentUserId: String, rawText: Boolean = false): FeedPreviewResource {
        val allSelectedUsers = mutableListOf<String>()
        val allSelectedSegments = mutableListOf<String>()
        var isAllSelected = true

        // Sorts recipient ids into users and groups, and notes whether any recipient isn't a
        // member. A recipient whose isMember is null counts as not a member.
        recipients.forEach { recipient ->
            if (recipient.id.isUserId) {
                allSelectedUsers.add(recipient.id)
            }

            if (recipient.id.isGroupId) {
                allSelectedSegments.add(recipient.id)
            }

            if (recipient.isMember != true) {
                isAllSelected = false
            }
        }

        // Include the current user unless every recipient is a member and a segment is selected
        if (!isAllSelected || allSelectedSegments.isEmpty()) {
            // For example, one group with isMember true gives no current user, while one user with
            // isMember null adds the current user. With no recipients, no segment is found, so the
            // current user is added.
            allSelectedUsers.add(currentUserId)
        }

        // The choice between plain and markdown text depends only on the text's spans. The
        // isMarkdown callback property isn't read here.
        val isMarkdown = text?.hasRichSpans() == true

        val isPreview = isPreview()
        val isUpdate = isEdit

        // The generated id isn't stored back into eventId, so each call on an item without an id
        // produces a new one.
        val eventId = eventId ?: generateRandomUuid()
        val aliasId = alias?.aliasId
        // A pinned priority post is always sent as "important", whatever eventType holds.
        val type = if (pinTop) "important" else eventType
        val allowComments = postSettings.allowComments
        val pushEnabled = postSettings.shouldNotify

        // Edits send null user and group lists, so the existing audience stays unchanged. When
        // rawText is false, exactly one of text and markdownText can be set.
        return FeedPreviewResource(
            preview = isPreview,
            isEdit = isUpdate,
            isAborted = isAborted,
            isDelivered = isDelivered,
            eventId = eventId,
            aliasId = aliasId,
            eventType = type,
            allowComments = allowComments,
            notify = pushEnabled,
            userIds = if (isUpdate) null else allSelectedUsers,
            groupIds = if (isUpdate) null else allSelectedSegments,
            postTypeId = postType?.id,
            featureSchedule = postSettings.feature?.toFeatureSchedule(),
            deliverySchedule = postSettings.schedule?.toPreviewSchedule(),
            previewAttachments = toPreviewAttachments(),
            compose = FeedPreviewComposeResource(
                null,
                text = if (rawText) text?.toString() else if (!isMarkdown) toPreviewMessage() else null,
                markdownText = if (isMarkdown) toMarkdownPreviewMessage() else null,
                media = toMedia(),
                video = toVideoPreview(),
                link = toLinkPreview(),
                attachments = toAttachments(),
                liveData = toLiveData()
            )
        )
    }

    private fun toPreviewMessage(): String? {
        // Null for null or empty text, and also when the callback is missing.
        return if (!text.isNullOrEmpty()) prepareText?.invoke() else null
    }

    private fun toMarkdownPreviewMessage(): String? {
        return if (!text.isNullOrEmpty()) prepareMarkdown?.invoke() else null
    }

    private fun toLiveData(): FeedPreviewLiveData? {
        // Poll data needs both options and non-null text. It keeps only the non-blank option
        // values, in the map's iteration order.
        if (postType?.isPoll == true && pollOptions != null && text != null) {
            val options = pollOptions?.filter { it.value.isNotEmpty() }?.map { it.value }
            return FeedPreviewLiveData(options = options)
        }

        if (postType?.isPriority == true) {
            // A pinned priority post can't be archived, and an unpinned one can.
            return FeedPreviewLiveData(isArchivable = !pinTop)
        }

        return null
    }

    /**
     * Returns document ids, or null instead of an empty list.
     */
    private fun toAttachments(): List<String>? {
        return documents.map { attachment ->
            attachment.attachmentId
        }.ifEmpty { null }
    }

    /**
     * Only local files are listed, so their URIs can be read back by init(event, state) through
     * the processor state.
     */
    private fun toPreviewAttachments(): List<FeedPreviewAttachment>? {
        val previewAttachments = mutableListOf<FeedPreviewAttachment>()
        previewAttachments.addAll(
            media.filter {
                it.isLocal
            }.map { local ->
                FeedPreviewAttachment(
                    id = local.attachmentId,
                    type = local.externalTypeAsString(),
                    width = local.width,
                    height = local.height,
                    fileUri = "${local.uri}",
                    fileName = local.fileName,
                    fileExt = local.fileExt
                )
            }
        )
        // Local documents come after local media. An empty result becomes null, and isPreview
        // relies on that.
        previewAttachments.addAll(
            documents.filter {
                it.isLocal
            }.map { local ->
                FeedPreviewAttachment(
                    id = local.attachmentId,
                    fileName = local.fileName,
                    fileExt = local.fileExt,
                    fileSize = local.fileSize,
                    fileUri = "${local.uri}"
                )
            }
        )

        return if (previewAttachments.isEmpty()) {
            null
        } else {
            previewAttachments
        }
    }

    private fun toMedia(): List<String>? {
        return media.map { attachment ->
            attachment.attachmentId
        }.ifEmpty { null }
    }

    private fun toVideoPreview(): FeedPreviewVideo? {
        // An embedded video is sent only when there is no media and no documents. The elvis return
        // exits with null when there is no video or URL.
        return if (media.isEmpty() && documents.isEmpty()) {
            FeedPreviewVideo(url = video?.url ?: return null)
        } else {
            null
        }
    }

    private fun toLinkPreview(): FeedPreviewLink? {
        // A missing postType makes isPoll == false evaluate to false, so no link is sent. Media,
        // documents or a video also suppress the link.
        return if (
            postType?.isPoll == false &&
            media.isEmpty() &&
            documents.isEmpty() &&
            video == null
        ) {
            link?.resource?.let { resource ->
                FeedPreviewLink(
                    url = resource.url,
                    title = resource.title,
                    description = resource.description,
                    imageUrl = resource.imageUrl
                )
            }
        } else {
            null
        }
    }

    fun hasAttachments() = documents.isNotEmpty() || hasMedia()

    /**
     * The limit is reached at three documents.
     */
    fun attachmentLimitHit() = documents.size >= 3

    fun hasMedia() = media.isNotEmpty()

    fun hasSchedule() = postSettings.schedule?.from != null

    /**
     * Prefills from an existing event. isEdit is true for events that aren't previews, and it
     * decides whether the delivery schedule is restored.
     */
    fun init(event: FeedEventModel, state: FeedProcessorState?) {
        this.eventId = event.eventId
        this.isEdit = !event.isPreview
        this.isAborted = event.isAborted
        this.isDelivered = event.isDelivered
        // Goes through the postType setter, which may reset postSettings to the type's defaults.
        this.postType = event.postType

        if (!isEdit) {
            event.deliverySchedule?.let {
                // A preview stores its single send time as both the start and the end of the
                // schedule.
                postSettings.schedule = PostSettings.Schedule(
                    from = DateTimeConverter.fromTimestamp(it.sendAt),
                    to = DateTimeConverter.fromTimestamp(it.sendAt)
                )
            }
        }

        event.featureSchedule?.let {
            val end = DateTimeConverter.fromTimestamp(it.to)
            // The feature setting is restored only for a feature that hasn't ended yet.
            if (end?.isAfterNow == true) {
                postSettings.feature = PostSettings.Feature(
                    days = Days.daysBetween(DateTime.now(), DateTimeConverter.fromTimestamp(it.to)).days.coerceAtLeast(1),
                )
            }
        }

        // Prefill the card
        val card = event.cardBody
        // Without a card body, only the event fields and settings set above are applied.
        if (card == null) {
            Logger.AppLog.error("Nothing to edit")
            return
        }

        // Local file entries from the processor state, matched by attachment id to recover a file
        // URI for each restored item.
        val previewAttachments = state?.previewResource?.previewAttachments

        // Image, video or attachment
        var mediaAdded: Any? = card.sections?.filterIsInstance<CardSection.Gallery>()?.firstOrNull()?.let { gallery ->
            this.media.clear()
            // mediaAdded becomes the list returned by map, so a gallery whose data is null leaves
            // media cleared but still lets the Image and Video fallbacks run.
            gallery.data?.map { item ->
                val fileUri = previewAttachments?.find {
                    it.id == item.attachmentId
                }?.fileUri?.let { Uri.parse(it) }
                // Items without an attachment id are skipped.
                item.attachmentId?.let {
                    if (item.isVideo) {
                        media.add(
                            ShareBoxMediaAttachment.Video(
                                attachmentId = it,
                                width = item.width,
                                height = item.height,
                                uri = fileUri,
                                fileName = item.fileName,
                                fileExt = item.fileExt,
                                error = item.error
                            )
                        )
                    } else {
                        media.add(
                            ShareBoxMediaAttachment.Image(
                                attachmentId = it,
                                width = item.width,
                                height = item.height,
                                imageUrl = item.imageUrl,
                                uri = fileUri,
                                fileName = item.fileName,
                                fileExt = item.fileExt,
                            )
                        )
                    }
                }
            }
        }

        if (mediaAdded == null) {

            mediaAdded = card.sections?.filterIsInstance<CardSection.Image>()?.firstOrNull()?.let { gallery ->
                this.media.clear()
                // An Image section without an attachmentId leaves mediaAdded null, so the Video
                // section is tried next.
                gallery.attachmentId?.let {
                    media.add(
                        ShareBoxMediaAttachment.Image(
                            attachmentId = it,
                            width = gallery.width,
                            height = gallery.height,
                            imageUrl = gallery.imageUrl
                        )
                    )
                }
            }

            if (mediaAdded == null) {

                mediaAdded = card.sections?.filterIsInstance<CardSection.Video>()?.firstOrNull()?.let { gallery ->
                    this.media.clear()
                    // The same preview entry supplies both the URI and the file name and
                    // extension.
                    val fileUri = previewAttachments?.firstOrNull {
                        it.id == gallery.attachmentId
                    }?.fileUri?.let { Uri.parse(it) }
                    val preview = previewAttachments?.firstOrNull {
                        it.id == gallery.attachmentId
                    }
                    media.add(
                        ShareBoxMediaAttachment.Video(
                            attachmentId = gallery.attachmentId,
                            width = gallery.width.toFloat(),
                            height = gallery.height.toFloat(),
                            uri = fileUri,
                            fileName = preview?.fileName,
                            fileExt = preview?.fileExt,
                            error = gallery.error
                        )
                    )
                }
            }
        }


        // Text
        card.sections?.filterIsInstance<CardSection.Text>()?.firstOrNull()?.let { section ->
            this.text = section.value
        }

        // Link preview
        card.sections?.filterIsInstance<CardSection.Link>()?.firstOrNull()?.let { link ->
            this.link = ShareBoxLinkPreview(
                FeedPreviewLink(
                    url = link.url,
                    title = link.title,
                    description = link.subtitle,
                    link.imageUrl,
                )
            )
        } ?: run {
            // Runs only when there is no Link section, because a found link makes the let return
            // Unit. mediaAdded is reassigned here, so an Image section with an id replaces any
            // media added above. Without one, the video and document fallbacks below run even if a
            // gallery or video was restored.
            mediaAdded = card.sections?.filterIsInstance<CardSection.Image>()?.firstOrNull()?.let { gallery ->
                gallery.attachmentId?.let { id ->
                    this.media.clear()
                    media.add(
                        ShareBoxMediaAttachment.Image(
                            attachmentId = id,
                            width = gallery.width,
                            height = gallery.height,
                            imageUrl = gallery.imageUrl
                        )
                    )
                }
            }

            // YouTube is tried first. Each found section makes its let non-null, so later
            // alternatives are skipped.
            if (mediaAdded == null) {
                // Video preview
                card.sections?.filterIsInstance<CardSection.YouTube>()?.firstOrNull()?.let { youtube ->
                    this.video = ShareBoxVideoPreview(
                        url = youtube.videoId.toYoutubeUrl(),
                        videoId = youtube.videoId,
                        videoType = ShareBoxVideoPreview.VideoType.YouTube
                    )
                } ?: run {
                    // Attempt vimeo too
                    card.sections?.filterIsInstance<CardSection.Vimeo>()?.firstOrNull()?.let { vimeo ->
                        this.video = ShareBoxVideoPreview(
                            url = vimeo.videoId.toVimeoUrl(),
                            videoId = vimeo.videoId,
                            videoType = ShareBoxVideoPreview.VideoType.Vimeo
                        )
                    } ?: run {
                        // A single Attachment section replaces the documents with one entry. Its
                        // add result keeps documentsAdded non-null.
                        var documentsAdded = card.sections?.filterIsInstance<CardSection.Attachment>()?.firstOrNull()?.let { attachment ->
                            val fileUri = previewAttachments?.firstOrNull {
                                it.id == attachment.id
                            }?.fileUri?.let { Uri.parse(it) }

                            this.documents.clear()
                            this.documents.add(
                                ShareBoxDocumentAttachment(
                                    attachmentId = attachment.id ?: "",
                                    attachment.downloadUrl,
                                    uri = fileUri,
                                    fileName = attachment.fileName,
                                    fileExt = attachment.fileExtension,
                                    fileSize = attachment.fileSize,
                                )
                            )
                        }

                        if (documentsAdded == null) {
                            card.sections?.filterIsInstance<CardSection.Attachments>()?.firstOrNull()?.let { attachments ->
                                this.documents.clear()
                                // Only reached when there is no single Attachment section. Every
                                // entry in the list is added with its own URI looked up from the
                                // preview attachments.
                                attachments.data?.map { attachment ->
                                    val fileUri = previewAttachments?.firstOrNull {
                                        it.id == attachment.id
                                    }?.fileUri?.let { Uri.parse(it) }
                                    this.documents.add(
                                        ShareBoxDocumentAttachment(
                                            attachmentId = attachment.id ?: "",
                                            attachment.downloadUrl,
                                            uri = fileUri,
                                            fileName = attachment.fileName,
                                            fileExt = attachment.fileExtension,
                                            fileSize = attachment.fileSize,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
