package app.conversation

interface ConversationInfo : ConversationKind {

    /**
     * The recipient's contact id, or an empty string when there is none.
     */
    val contactId: String
        get() = ConversationInfoHelpers.getRecipientName(this)

    val conversationPermissions: List<String>?

    val recipient: Recipient?

    val state: String?

    val isRestricted: Boolean?

    /**
     * A conversation has a group when its recipient lists one.
     */
    fun hasGroup(): Boolean = ConversationInfoHelpers.hasRecipients(this)

    fun isPostRestricted(): Boolean = ConversationInfoHelpers.isPostRestricted(this)

    fun getFirstRecipientId(): String = ConversationInfoHelpers.getFirstRecipientId(this)

    fun getRecipientLevel(): Int = ConversationInfoHelpers.getRecipientLevel(this)

    fun isIndividual(): Boolean = ConversationInfoHelpers.isIndividual(this)

    fun isArchived(): Boolean = ConversationInfoHelpers.isArchived(this)

    /** A direct (one-to-one) chat. */
    val isDirectChat: Boolean
        get() = isDirect()

    /** A private chat: an open conversation that is not a channel. */
    val isPrivateChat: Boolean
        get() = isOpenChannel()

    /** A chat with a bot: no group and an "i-" contact. */
    val isBotChat: Boolean
        get() = isIndividual()

    val isStateArchived: Boolean
        get() = isArchived()

    /** A broadcast the user may not post to. */
    val isBroadcastAndCannotView: Boolean
        get() = isPostRestricted()

    /** The member count shown for chats that are neither channels nor direct chats. */
    val memberCount: Int
        get() = getRecipientLevel()

    /** A channel's group: the recipient's first group. */
    val groupId: String
        get() = getFirstRecipientId()
}
