/*
 * Models one conversation as a mutable record that implements ConversationInfo, built from a
 * ConversationItemResource and later patched from newer ones. The companion's create copies each
 * resource field's current value, converting timestamps through DateTimeConverter and nested
 * resources through LatestMessage, Message, ConversationAction, Match and Recipient. createAll and
 * from apply create to whole lists, and createLoading builds a placeholder keyed by list type.
 * updateFrom writes into the same instance, so one object is kept current instead of being
 * replaced. equals and hashCode read every constructor property, so two instances match only when
 * all of those fields agree.
 */
package app.conversation

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource
import com.welleno.android.core.data.model.ui.search.Match
import org.joda.time.DateTime

/**
 * Every property is a public var that any holder can change. Because equals and hashCode read all
 * of them, changing one (for example through updateFrom) after the object is stored in a HashSet
 * or used as a HashMap key leaves it filed under its old hash.
 */
class Conversation(
    var id: String,
    var createdAt: DateTime? = null,
    var subject: String? = null,
    var description: String? = null,
    var profilePhotoId: String? = null,
    var isRead: Boolean? = false,
    var positionDate: DateTime? = null,
    var volumeFrequency: String? = null,
    var messengerList: String? = null,
    var firstReplyId: String? = null,
    var messagePreview: String? = null,
    var unread: Boolean? = false,
    var important: Boolean? = false,
    var archived: Boolean? = false,
    var isGroup: Boolean? = false,
    var matches: List<Match>? = null,
    var messages: List<Message>? = null,
    var isLatestError: Boolean? = false,
    var latestMessage: LatestMessage? = null,
    var unreadMessagesCount: Int? = 0,
    var unreadMentionsCount: Int? = 0,
    var updatedAt: DateTime? = null,
    var permissions: List<String>? = null,
    var directChat: String? = null,
    var lastRead: DateTime? = null,
    var isFavourite: Boolean? = null,
    var action: List<ConversationAction>? = null,
    override var state: String? = null,
    override var isRestricted: Boolean? = null,
    override var type: String? = null,
    override var recipient: Recipient? = null
) : ConversationInfo {
    /**
     * The no-argument constructor keeps every other default: most flags false, both counts 0,
     * isFavourite and the four overridden properties null, and the remaining fields null.
     */
    constructor() : this("")

    // Reads come from permissions; writes only go to the backing field.
    override var conversationPermissions: List<String>? = null
        get() = permissions

    override fun isChannel() = hasGroup()

    /**
     * getRead, getLatestError and getFavourite return the property values unchanged, null
     * included; they add no defaulting.
     */
    fun getRead(): Boolean? = isRead

    fun getLatestError(): Boolean? = isLatestError

    fun getFavourite(): Boolean? = isFavourite

    fun getActions(): List<ConversationAction>? = action

    /**
     * Replaces the whole list rather than merging into it; passing null clears it.
     */
    fun setActions(actions: List<ConversationAction>?) {
        action = actions
    }

    /**
     * The factory property returns the companion object itself, so
     * Conversation.factory.create(...) and Conversation.create(...) reach the same method.
     */
    companion object Factory {
        // Callers reach the factory as Conversation.factory.
        val factory: Factory
            get() = this

        /**
         * Delegates straight to createAll, so a null list gives null rather than an empty list.
         */
        fun from(list: List<ConversationItemResource>?): List<Conversation>? = createAll(list)

        /**
         * Joins the two strings with no separator: a type of "inbox" gives "loading_idinbox".
         * Placeholders for the same list type therefore share one id.
         */
        fun loadingIdFor(type: String): String {
            return "loading_id" + type
        }

        /**
         * Reads id directly but every other field through .value, and sets isLatestError to false
         * whatever the resource holds. Nested lists are mapped element by element in order, while
         * a null list or null nested resource stays null instead of becoming empty.
         */
        fun create(conversationItemResource: ConversationItemResource): Conversation {
            return Conversation(
                    id = conversationItemResource.id,
                    createdAt = DateTimeConverter.fromTimestamp(conversationItemResource.createdAt.value),
                    subject = conversationItemResource.subject.value,
                    description = conversationItemResource.description.value,
                    profilePhotoId = conversationItemResource.profilePhotoId.value,
                    isRead = conversationItemResource.isRead.value,
                    positionDate = DateTimeConverter.fromTimestamp(conversationItemResource.positionDate.value),
                    volumeFrequency = conversationItemResource.volumeFrequency.value,
                    messengerList = conversationItemResource.messengerList.value,
                    firstReplyId = conversationItemResource.firstReplyId.value,
                    messagePreview = conversationItemResource.messagePreview.value,
                    unread = conversationItemResource.isUnread.value,
                    important = conversationItemResource.isImportant.value,
                    latestMessage = conversationItemResource.latestMessageResource.value?.let { LatestMessage.from(it) },
                    unreadMessagesCount = conversationItemResource.unreadMessagesCount.value,
                    unreadMentionsCount = conversationItemResource.unreadMentionsCount.value,
                    isGroup = conversationItemResource.isGroup.value,
                    messages = conversationItemResource.messages.value?.map { Message.from(it) },
                    isLatestError = false,
                    archived = conversationItemResource.archived.value,
                    updatedAt = DateTimeConverter.fromTimestamp(conversationItemResource.updatedAt.value),
                    permissions = conversationItemResource.permissions.value,
                    directChat = conversationItemResource.directChat.value,
                    lastRead = DateTimeConverter.fromTimestamp(conversationItemResource.lastRead.value),
                    isFavourite = conversationItemResource.isFavourite.value,
                    action = conversationItemResource.actionResources.value?.map { ConversationAction.from(it) },
                    state = conversationItemResource.state.value,
                    type = conversationItemResource.type.value,
                    isRestricted = conversationItemResource.isRestricted.value,
                    matches = conversationItemResource.matches.value?.map { Match.from(it) },
                    recipient = conversationItemResource.recipientResources.value?.let { Recipient.from(it) }
            )
        }

        /**
         * Preserves order and size: null in gives null out, an empty list gives an empty list, and
         * each element goes through create on its own.
         */
        fun createAll(list: List<ConversationItemResource>?): List<Conversation>? {
            return list?.map { create(it) }
        }

        /**
         * Behaves the same as create and adds no extra handling.
         */
        fun createFromItem(conversationItemResource: ConversationItemResource): Conversation {
            return create(conversationItemResource)
        }

        /**
         * Builds a placeholder row: createLoading(t, "inbox", false) gives id "loading_idinbox",
         * createdAt and positionDate both t, archived false, permissions ["empty"] and state
         * "active". Every other field keeps its constructor default.
         */
        fun createLoading(time: DateTime?, listType: String, archived: Boolean): Conversation {
            return Conversation(
                    id = loadingIdFor(listType),
                    createdAt = time,
                    positionDate = time,
                    archived = archived,
                    permissions = listOf("empty"),
                    state = "active"
            )
        }
    }

    /**
     * Passes a callback to each field's subscribe, and the callback writes what it receives into
     * this same instance. createdAt, isGroup, matches, messages, isLatestError and id are never
     * subscribed, so they keep the values they were created with. Timestamps go through
     * DateTimeConverter just as they do in create.
     */
    fun updateFrom(updated: ConversationItemResource): Conversation {
        updated.subject.subscribe { this.subject = it }
        updated.description.subscribe { this.description = it }
        updated.profilePhotoId.subscribe { this.profilePhotoId = it }
        updated.isRead.subscribe { this.isRead = it }
        updated.positionDate.subscribe { this.positionDate = DateTimeConverter.fromTimestamp(it) }
        updated.volumeFrequency.subscribe { this.volumeFrequency = it }
        updated.messengerList.subscribe { this.messengerList = it }
        updated.firstReplyId.subscribe { this.firstReplyId = it }
        // A null latest message resource clears latestMessage instead of keeping the previous one.
        updated.latestMessageResource.subscribe { this.latestMessage = it?.let { LatestMessage.from(it) } }
        updated.unreadMessagesCount.subscribe { this.unreadMessagesCount = it }
        updated.unreadMentionsCount.subscribe { this.unreadMentionsCount = it }
        updated.messagePreview.subscribe { this.messagePreview = it }
        updated.updatedAt.subscribe { this.updatedAt = DateTimeConverter.fromTimestamp(it) }
        updated.isUnread.subscribe { this.unread = it }
        updated.archived.subscribe { this.archived = it }
        updated.isImportant.subscribe { this.important = it }
        updated.permissions.subscribe { this.permissions = it }
        updated.directChat.subscribe { this.directChat = it }
        updated.lastRead.subscribe { this.lastRead = DateTimeConverter.fromTimestamp(it) }
        updated.directChat.subscribe { this.directChat = it }
        updated.lastRead.subscribe { this.lastRead = DateTimeConverter.fromTimestamp(it) }
        updated.isFavourite.subscribe { this.isFavourite = it }
        // Rebuilds the whole action list from the resources; a null list sets action to null.
        updated.actionResources.subscribe { this.action = it?.map { ConversationAction.from(it) } }
        updated.state.subscribe { this.state = it }
        updated.type.subscribe { this.type = it }
        updated.isRestricted.subscribe { this.isRestricted = it }
        // As with latestMessage, a null recipient resource sets recipient to null.
        updated.recipientResources.subscribe { this.recipient = it?.let { Recipient.from(it) } }
        // Returns the receiver itself, not a copy, so the caller and any other holder of this
        // object see the same updated state.
        return this
    }

    /**
     * Lists every constructor property in declaration order, using each nested object's own
     * toString. conversationPermissions is left out because its getter only mirrors permissions.
     */
    override fun toString(): String {
        return "Conversation(id=$id, createdAt=$createdAt, subject=$subject, description=$description, profilePhotoId=$profilePhotoId, isRead=$isRead, positionDate=$positionDate, volumeFrequency=$volumeFrequency, messengerList=$messengerList, firstReplyId=$firstReplyId, messagePreview=$messagePreview, unread=$unread, important=$important, archived=$archived, isGroup=$isGroup, matches=$matches, messages=$messages, isLatestError=$isLatestError, latestMessage=$latestMessage, unreadMessagesCount=$unreadMessagesCount, unreadMentionsCount=$unreadMentionsCount, updatedAt=$updatedAt, permissions=$permissions, directChat=$directChat, lastRead=$lastRead, isFavourite=$isFavourite, action=$action, state=$state, isRestricted=$isRestricted, type=$type, recipient=$recipient)"
    }

    /**
     * Compares the same properties, in the same order, that hashCode combines, which keeps equal
     * objects giving equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        // Identity is checked first so that comparing an object with itself skips all the field
        // checks.
        if (this === other) return true
        // Conversation is not open, so this check also rules out subclasses. Nested values such as
        // the lists, LatestMessage and Recipient are compared with their own equals.
        if (other !is Conversation) return false
        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (subject != other.subject) return false
        if (description != other.description) return false
        if (profilePhotoId != other.profilePhotoId) return false
        if (isRead != other.isRead) return false
        if (positionDate != other.positionDate) return false
        if (volumeFrequency != other.volumeFrequency) return false
        if (messengerList != other.messengerList) return false
        if (firstReplyId != other.firstReplyId) return false
        if (messagePreview != other.messagePreview) return false
        if (unread != other.unread) return false
        if (important != other.important) return false
        if (archived != other.archived) return false
        if (isGroup != other.isGroup) return false
        if (matches != other.matches) return false
        if (messages != other.messages) return false
        if (isLatestError != other.isLatestError) return false
        if (latestMessage != other.latestMessage) return false
        if (unreadMessagesCount != other.unreadMessagesCount) return false
        if (unreadMentionsCount != other.unreadMentionsCount) return false
        if (updatedAt != other.updatedAt) return false
        if (permissions != other.permissions) return false
        if (directChat != other.directChat) return false
        if (lastRead != other.lastRead) return false
        if (isFavourite != other.isFavourite) return false
        if (action != other.action) return false
        if (state != other.state) return false
        if (isRestricted != other.isRestricted) return false
        if (type != other.type) return false
        if (recipient != other.recipient) return false
        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 fold, starting from id. Each step computes
     * result = 31 * result + fieldHash.
     */
    override fun hashCode(): Int {
        // id is non-null, so its hash is taken directly with no null guard.
        var result = id.hashCode()
        // A null field adds 0, so that step only multiplies by 31: with an id hash of 1 and a null
        // createdAt, the result after this line is 31.
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (profilePhotoId?.hashCode() ?: 0)
        result = 31 * result + (isRead?.hashCode() ?: 0)
        result = 31 * result + (positionDate?.hashCode() ?: 0)
        result = 31 * result + (volumeFrequency?.hashCode() ?: 0)
        result = 31 * result + (messengerList?.hashCode() ?: 0)
        result = 31 * result + (firstReplyId?.hashCode() ?: 0)
        result = 31 * result + (messagePreview?.hashCode() ?: 0)
        result = 31 * result + (unread?.hashCode() ?: 0)
        result = 31 * result + (important?.hashCode() ?: 0)
        result = 31 * result + (archived?.hashCode() ?: 0)
        result = 31 * result + (isGroup?.hashCode() ?: 0)
        result = 31 * result + (matches?.hashCode() ?: 0)
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + (isLatestError?.hashCode() ?: 0)
        result = 31 * result + (latestMessage?.hashCode() ?: 0)
        result = 31 * result + (unreadMessagesCount?.hashCode() ?: 0)
        result = 31 * result + (unreadMentionsCount?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (directChat?.hashCode() ?: 0)
        result = 31 * result + (lastRead?.hashCode() ?: 0)
        result = 31 * result + (isFavourite?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (isRestricted?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (recipient?.hashCode() ?: 0)
        return result
    }
}
