/*
 * Models the sections a feed card can hold as one sealed hierarchy. Most subclasses are plain
 * holders whose fields carry Gson wire names, and the companion ties each wire name string to the
 * class that should read it. A caller passes a section's type name to typeFor and gets back the
 * Java Type to deserialize into, or null when the name is not listed. Panel and Group hold further
 * CardSection lists, so a card can be a tree of sections. The other subclasses have no wire names
 * and are not in SupportedTypes; they wrap FeedEventModel and other UI models, and several
 * override equality to compare by event id.
 */
package com.welleno.android.core.data.model.remote.feed.sections

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import java.lang.reflect.Type
import resources.StringResources

/**
 * Being sealed, a when over a CardSection that names every subtype needs no else branch, and
 * adding a subtype makes such a when fail to compile until the new case is handled.
 */
sealed class CardSection {
    /**
     * Every constructor parameter has a default, so Kotlin also gives this class a no-argument
     * constructor on the JVM.
     */
    data class Text(
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("detected_language")
        var detectedLanguage: String? = null,
        @SerializedName("hash")
        var hash: String? = null,
        @SerializedName("is_markdown")
        var isMarkdown: Boolean? = null,
        @SerializedName("align")
        var align: String? = null
    ) : CardSection() {
        // Fixed at construction: the hash if present, else the value, else "unknown"
        val textId: String = hash ?: value ?: "unknown"
    }

    /**
     * compressed defaults to false rather than null, so a section built in code without that
     * argument reads as not compressed; every other field defaults to null.
     */
    data class LabelledText(
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("label")
        var label: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("is_markdown")
        var isMarkdown: Boolean? = null,
        @SerializedName("icon_url")
        var iconUrl: String? = null,
        @SerializedName("compressed")
        var compressed: Boolean? = false
    ) : CardSection()

    /**
     * height and width are vals, unlike the other fields, so they can be set only through the
     * constructor.
     */
    data class Image(
        @SerializedName("image_url")
        var imageUrl: String? = null,
        @SerializedName("attachment_id")
        var attachmentId: String? = null,
        @SerializedName("fit_image")
        var fitImage: Boolean? = null,
        @SerializedName("client_action")
        var clientAction: String? = null,
        @SerializedName("post_client_action")
        var postClientAction: String? = null,
        @SerializedName("height")
        val height: Float? = null,
        @SerializedName("width")
        val width: Float? = null
    ) : CardSection() {
        /**
         * Takes the text after the last slash of imageUrl: "a/b/c.png" gives "c.png", a URL with
         * no slash gives itself whole, a URL ending in a slash gives an empty string, and a query
         * stays on, so "x/y.png?s=1" gives "y.png?s=1". split always returns at least one piece,
         * so the empty fallback applies only when imageUrl is null.
         */
        val fileName: String get() = imageUrl?.split("/")?.lastOrNull() ?: ""
    }

    /**
     * videoId has no default and is non-null in Kotlin, so a YouTube section cannot be built in
     * code without it.
     */
    data class YouTube(
        @SerializedName("video_id")
        var videoId: String,
        @SerializedName("post_client_action")
        var postClientAction: String? = null
    ) : CardSection()

    /**
     * Same fields as YouTube but a distinct data class, so a Vimeo and a YouTube section never
     * compare equal even with the same videoId, and each maps to its own wire name.
     */
    data class Vimeo(
        @SerializedName("video_id")
        var videoId: String,
        @SerializedName("post_client_action")
        var postClientAction: String? = null
    ) : CardSection()

    /**
     * rows is a list of rows, each row a list of cells, and each cell a string-to-string map;
     * nothing here checks that a row has as many cells as columns has entries. None of the three
     * parameters has a default, so each must be passed when built in code.
     */
    data class Table(
        @SerializedName("rows")
        var rows: List<List<Map<String, String>>>?,
        @SerializedName("alt_color")
        var altColor: Boolean?,
        @SerializedName("columns")
        var columns: List<FeedCardTableColumn>?
    ) : CardSection() {
        /**
         * Both header and width are optional per column, and width is a whole number.
         */
        data class FeedCardTableColumn(
            @SerializedName("header")
            var header: String? = null,
            @SerializedName("width")
            var width: Int? = null
        )
    }

    /**
     * A plain class rather than a data class, so the list comparison below is its only equality,
     * and no copy or field-listing toString is generated.
     */
    class Panel(
        @SerializedName("list")
        var list: List<CardSection>? = null
    ) : CardSection() {
        // Panels count as equal when their lists hold equal sections
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Compares exact runtime classes, so a Panel never equals a Group even when both hold
            // the same sections.
            if (javaClass != other?.javaClass) return false

            other as Panel

            // A null list and an empty list count as different here, because null does not equal
            // an empty list. Two null lists count as equal.
            if (list != other.list) return false

            return true
        }

        /**
         * Matches equals: a null list hashes to 0 while an empty list hashes to 1 under the List
         * hash rule. For elements a and b the hash is 31 * (31 * 1 + hash(a)) + hash(b), so the
         * same sections in another order usually hash differently.
         */
        override fun hashCode(): Int {
            return list?.hashCode() ?: 0
        }
    }

    /**
     * buttons defaults to an empty list, not null, so a Buttons made in code without arguments has
     * no buttons rather than a missing list.
     */
    data class Buttons(
        @SerializedName("data")
        var buttons: List<Button>? = listOf()
    ) : CardSection() {
        /**
         * disabled is a nullable Boolean, so null is a third state apart from true and false.
         * lasAuth is read from the "las_auth" key.
         */
        data class Button(
            @SerializedName("label")
            var label: String? = null,
            @SerializedName("client_action")
            var clientAction: String? = null,
            @SerializedName("post_client_action")
            var postClientAction: String? = null,
            @SerializedName("icon_url")
            var iconUrl: String? = null,
            @SerializedName("background_color")
            var backgroundColor: String? = null,
            @SerializedName("label_color")
            var labelColor: String? = null,
            @SerializedName("align")
            var align: String? = null,
            @SerializedName("disabled")
            var disabled: Boolean? = null,
            @SerializedName("las_auth")
            var lasAuth: String? = null
        )
    }

    /**
     * totalRawValue is a String while each bar's rawValue is an Int, so any share computed from
     * them needs a conversion. totalRawValue has no default and must be passed when built in code.
     */
    data class HorizontalBarChart(
        @SerializedName("total_raw_value")
        var totalRawValue: String?,
        @SerializedName("data")
        var data: List<HorizontalBar>? = null
    ) : CardSection() {
        /**
         * name has no default, so it is the one argument a HorizontalBar built in code must
         * receive.
         */
        data class HorizontalBar(
            @SerializedName("raw_value")
            var rawValue: Int? = null,
            @SerializedName("display_value")
            var displayValue: String? = null,
            @SerializedName("name")
            var name: String?
        )
    }

    /**
     * Every field defaults to null, so a Link may carry neither a url nor a clientAction.
     */
    data class Link(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("client_action")
        var clientAction: String? = null,
        @SerializedName("post_client_action")
        var postClientAction: String? = null,
        @SerializedName("image_url")
        var imageUrl: String? = null,
        @SerializedName("image_placement")
        var imagePlacement: String? = null
    ) : CardSection()

    /**
     * The background colour is read from "background_color" but stored as bgColor, and icon and
     * iconUrl come from two separate keys.
     */
    data class Header(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("title_color")
        var titleColor: String? = null,
        @SerializedName("background_color")
        var bgColor: String? = null,
        @SerializedName("icon_url")
        var iconUrl: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("icon_background_color")
        var iconBackgroundColor: String? = null,
        @SerializedName("button")
        var button: HeaderButton? = null
    ) : CardSection() {
        /**
         * iconUrl is read from the "icon" key, not "icon_url" as in Header and Buttons.Button, so
         * a payload must send the button icon under "icon" here.
         */
        data class HeaderButton(
            @SerializedName("label")
            var label: String? = null,
            @SerializedName("client_action")
            var clientAction: String? = null,
            @SerializedName("post_client_action")
            var postClientAction: String? = null,
            @SerializedName("icon")
            var iconUrl: String? = null
        )
    }

    /**
     * Has no wire names and is absent from SupportedTypes, so it is built in code around an
     * existing Header rather than looked up by a section name.
     */
    data class FeedCardHeader(
        var header: Header,
        var titleColor: String?,
        var subtitle: String?,
        var featuredColor: String? = null
    ) : CardSection() {

        /**
         * False only when featuredColor is null.
         */
        fun isFeatured(): Boolean = featuredColor != null
    }

    /**
     * A singleton with no fields, so every Upgrade section is the same instance and equality is
     * identity.
     */
    object Upgrade : CardSection()

    /**
     * Wraps a list of Attachment, which is itself a CardSection with its own entry, so a single
     * attachment and a list of them map to "attachment" and "attachments" respectively.
     */
    data class Attachments(
        @SerializedName("data")
        var data: List<Attachment>? = null
    ) : CardSection()

    /**
     * fileSize is a Long, so sizes beyond the Int range still fit.
     */
    data class Attachment(
        @SerializedName("attachment_id")
        var id: String? = null,
        @SerializedName("file_name")
        var fileName: String? = null,
        @SerializedName("file_ext")
        var fileExtension: String? = null,
        @SerializedName("file_size")
        var fileSize: Long? = null,
        @SerializedName("open_url")
        var openUrl: String? = null,
        @SerializedName("download_url")
        var downloadUrl: String? = null,
        @SerializedName("client_action")
        var clientAction: String? = null,
        @SerializedName("post_client_action")
        var postClientAction: String? = null,
        @SerializedName("source_name")
        var sourceName: String? = null
    ) : CardSection()

    /**
     * clientAction and postClientAction belong to the gallery as a whole; a GalleryItem carries no
     * action of its own.
     */
    data class Gallery(
        @SerializedName("data")
        var data: List<GalleryItem>? = null,
        @SerializedName("client_action")
        var clientAction: String? = null,
        @SerializedName("post_client_action")
        var postClientAction: String? = null
    ) : CardSection() {
        /**
         * fileName and fileExt have no SerializedName, unlike the other fields, and every field is
         * a val, so an item cannot change once built.
         */
        data class GalleryItem(
            @SerializedName("type")
            var type: String? = null,
            @SerializedName("image_url")
            var imageUrl: String? = null,
            @SerializedName("attachment_id")
            var attachmentId: String? = null,
            @SerializedName("height")
            val height: Float? = null,
            @SerializedName("width")
            val width: Float? = null,
            @SerializedName("error")
            val error: Boolean? = null,
            val fileName: String? = null,
            val fileExt: String? = null
        ) {
            companion object {
                const val IMAGE = "gallery_image"
                const val VIDEO = "gallery_video"

                /**
                 * The type strings an item accepts; adding a string here makes isSupportedType
                 * true for items of that type.
                 */
                val SUPPORTED_TYPES = arrayOf(
                    IMAGE,
                    VIDEO
                )
            }

            /**
             * A null or unlisted type gives false, so an item with type "gallery_audio" is
             * unsupported.
             */
            val isSupportedType: Boolean get() = type in SUPPORTED_TYPES
            /**
             * Every video item is also supported, but a supported item counts as a video only when
             * its type equals VIDEO exactly.
             */
            val isVideo: Boolean get() = type == VIDEO
        }
    }

    /**
     * attachmentId, width and height have no defaults and are non-null, with sizes as Int unlike
     * Image's nullable Float sizes. previewUri has no wire name.
     */
    data class Video(
        @SerializedName("attachment_id")
        var attachmentId: String,
        @SerializedName("width")
        var width: Int,
        @SerializedName("height")
        var height: Int,
        @SerializedName("error")
        var error: Boolean?,
        @SerializedName("post_client_action")
        var postClientAction: String? = null,
        var previewUri: Uri? = null
    ) : CardSection()

    /**
     * frameSize and navType are kept as raw strings with null defaults, so nothing here limits
     * them to known values.
     */
    data class MicroApp(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("image_url")
        var imageUrl: String? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("client_action")
        var clientAction: String? = null,
        @SerializedName("post_client_action")
        var postClientAction: String? = null,
        @SerializedName("frame_size")
        var frameSize: String? = null,
        @SerializedName("nav_type")
        var navType: String? = null,
        @SerializedName("header_primary_color")
        var headerPrimaryColor: String? = null,
        @SerializedName("header_secondary_color")
        var headerSecondaryColor: String? = null
    ) : CardSection()

    /**
     * Every field is nullable with a null default, so a Page may have neither an id nor a title.
     */
    data class Page(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("client_action")
        var clientAction: String? = null,
        @SerializedName("post_client_action")
        var postClientAction: String? = null,
        @SerializedName("image_url")
        var imageUrl: String? = null
    ) : CardSection()

    /**
     * compressed defaults to null here, unlike LabelledText where it defaults to false.
     */
    data class Avatar(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("entity_id")
        var entityId: String? = null,
        @SerializedName("avatar_url")
        var avatarUrl: String? = null,
        @SerializedName("compressed")
        var compressed: Boolean? = null
    ) : CardSection()

    /**
     * start and end stay raw strings; no date parsing happens in this class.
     */
    data class Event(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("start")
        var start: String? = null,
        @SerializedName("end")
        var end: String? = null,
        @SerializedName("all_day")
        var allDay: Boolean? = null
    ) : CardSection()

    /**
     * hasDefaultContent is a nullable Boolean, so a missing value stays null instead of false.
     */
    data class Folder(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @SerializedName("folder_id")
        var folderId: String? = null,
        @SerializedName("client_action")
        var clientAction: String? = null,
        @SerializedName("post_client_action")
        var postClientAction: String? = null,
        @SerializedName("has_default_content")
        var hasDefaultContent: Boolean? = null,
        @SerializedName("source_icon")
        var sourceIcon: String? = null,
        @SerializedName("source_name")
        var sourceName: String? = null
    ) : CardSection()

    /**
     * Like Panel, a plain class whose equality rests only on its list, but that list is read from
     * the "sections" key rather than "list".
     */
    class Group(
        @SerializedName("sections")
        var list: List<CardSection>? = null
    ) : CardSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Group

            // Lists are compared element by element. A nested Panel inside the list compares by
            // its sections, as defined above.
            if (list != other.list) return false

            return true
        }

        // Same hash rule as Panel, so a Panel and a Group with equal lists hash alike even though
        // equals keeps them apart.
        override fun hashCode(): Int {
            return list?.hashCode() ?: 0
        }
    }

    /**
     * Carries no wire fields, yet is listed in SupportedTypes under "droid_loading"; isUpdating is
     * its only state.
     */
    data class Loading(
        var isUpdating: Boolean
    ) : CardSection()

    /**
     * Has no wire names; holds the UI models for one comment shown under an event.
     */
    data class Comment(
        var event: FeedEventModel,
        var commentsId: String,
        var conversationItem: FeedCommentListItem.Comment
    ) : CardSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Comment

            // Compares the whole event and comment item, while hashCode below uses only their ids.
            if (event != other.event) return false
            if (commentsId != other.commentsId) return false
            if (conversationItem != other.conversationItem) return false

            return true
        }

        /**
         * Hashes only event.eventId, commentsId and conversationItem.id, so equals and hashCode
         * stay consistent only while equal events share an eventId and equal comment items share
         * an id; keep that true when changing either model. With part hashes 1, 2 and 3 the result
         * is 31 * (31 * 1 + 2) + 3 = 1026.
         */
        override fun hashCode(): Int {
            var result = event.eventId.hashCode()
            result = 31 * result + commentsId.hashCode()
            result = 31 * result + conversationItem.id.hashCode()

            return result
        }
    }

    /**
     * title is an Int, by default StringResources.commentTitle, and takes part in both equals and
     * hashCode.
     */
    data class CommentTitle(
        var event: FeedEventModel,
        var commentsId: String,
        var title: Int = StringResources.commentTitle
    ) : CardSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CommentTitle

            if (event != other.event) return false
            if (commentsId != other.commentsId) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = event.eventId.hashCode()
            result = 31 * result + commentsId.hashCode()
            // The Int title is added as it stands, since an Int's hash is its own value.
            result = 31 * result + title

            return result
        }
    }

    /**
     * account may be null, and isRestricted and commentsClosed take part in equality, so flipping
     * either flag makes an unequal section.
     */
    data class CommentReplyArea(
        var event: FeedEventModel,
        var commentsId: String,
        var account: Account?,
        var isRestricted: Boolean,
        var commentsClosed: Boolean
    ) : CardSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CommentReplyArea

            if (event != other.event) return false
            if (commentsId != other.commentsId) return false
            if (account != other.account) return false
            if (isRestricted != other.isRestricted) return false
            if (commentsClosed != other.commentsClosed) return false

            return true
        }

        override fun hashCode(): Int {
            var result = event.eventId.hashCode()
            result = 31 * result + commentsId.hashCode()
            // A null account adds 0 to the hash.
            result = 31 * result + (account?.hashCode() ?: 0)
            // Boolean hashes are 1231 for true and 1237 for false, so each flag changes the result
            // even when everything else matches.
            result = 31 * result + isRestricted.hashCode()
            result = 31 * result + commentsClosed.hashCode()

            return result
        }
    }

    data class PostPreview(
        var event: FeedEventModel
    ) : CardSection() {
        /**
         * Replaces the data class equality to look only at event.eventId, so two previews of the
         * same event with different content compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PostPreview

            if (event.eventId != other.event.eventId) return false

            return true
        }

        /**
         * Uses only eventId, the same part equals compares.
         */
        override fun hashCode(): Int {
            var result = event.eventId.hashCode()

            return result
        }
    }

    /**
     * isReadOnly is ignored by equals and hashCode, so two FooterButtons for the same event are
     * equal even when only one is read-only.
     */
    class FooterButtons(
        var feedEvent: FeedEventModel,
        val isReadOnly: Boolean
    ) : CardSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FooterButtons

            if (feedEvent.eventId != other.feedEvent.eventId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = feedEvent.eventId.hashCode()
            return result
        }
    }

    /**
     * Equal exactly when both wrap events with the same eventId, however else the events differ.
     */
    class SocialState(
        var feedEvent: FeedEventModel
    ) : CardSection() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SocialState

            if (feedEvent.eventId != other.feedEvent.eventId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = feedEvent.eventId.hashCode()
            return result
        }
    }

    /**
     * The wire name strings are all distinct, which lets typeFor resolve each one to a single
     * class.
     */
    companion object {
        const val TextName = "text"
        const val LoadingName = "droid_loading"
        const val LabelledTextName = "labelled_text"
        const val ImageName = "image"
        const val YouTubeName = "youtube"
        const val VimeoName = "vimeo"
        const val TableName = "table"
        const val PanelName = "panel"
        const val ButtonsName = "buttons"
        const val HorizontalBarChartName = "horizontal_bar_chart"
        const val LinkName = "link"
        const val HeaderName = "header"
        const val UpgradeName = "upgrade"
        const val AttachmentName = "attachment"
        const val AttachmentsName = "attachments"
        const val GalleryName = "gallery"
        const val PageName = "page"
        const val AvatarName = "avatar"
        const val EventName = "event"
        const val FolderName = "folder"
        const val GroupName = "group"
        const val MicroAppName = "micro_app"
        const val VideoName = "video"

        /**
         * Pairs each class with its wire name. FeedCardHeader, Comment, CommentTitle,
         * CommentReplyArea, PostPreview, FooterButtons and SocialState are left out, so typeFor
         * never returns them. Order has no effect on lookup because no name repeats.
         */
        val SupportedTypes = listOf(
            SupportedType(Attachment::class.java, AttachmentName),
            SupportedType(Attachments::class.java, AttachmentsName),
            SupportedType(Avatar::class.java, AvatarName),
            SupportedType(Buttons::class.java, ButtonsName),
            SupportedType(Event::class.java, EventName),
            SupportedType(Folder::class.java, FolderName),
            SupportedType(Header::class.java, HeaderName),
            SupportedType(Gallery::class.java, GalleryName),
            SupportedType(Group::class.java, GroupName),
            SupportedType(HorizontalBarChart::class.java, HorizontalBarChartName),
            SupportedType(Image::class.java, ImageName),
            SupportedType(LabelledText::class.java, LabelledTextName),
            SupportedType(Loading::class.java, LoadingName),
            SupportedType(Link::class.java, LinkName),
            SupportedType(MicroApp::class.java, MicroAppName),
            SupportedType(Page::class.java, PageName),
            SupportedType(Panel::class.java, PanelName),
            SupportedType(Table::class.java, TableName),
            SupportedType(Text::class.java, TextName),
            SupportedType(Upgrade::class.java, UpgradeName),
            SupportedType(Video::class.java, VideoName),
            SupportedType(Vimeo::class.java, VimeoName),
            SupportedType(YouTube::class.java, YouTubeName)
        )

        /**
         * Scans the list for an exact, case-sensitive match: "image" gives Image, while "Image" or
         * an unknown name gives null, and a null name gives null because no entry has a null name.
         */
        fun typeFor(name: String?): SupportedType? = SupportedTypes.find { it.name == name }
    }

    /**
     * type is a java.lang.reflect.Type, a form Gson's fromJson accepts as well as a Class, so a
     * match can be passed straight to Gson.
     */
    class SupportedType(val type: Type, val name: String)
}
