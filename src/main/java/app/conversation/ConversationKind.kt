/*
 * Classifies a conversation by its type string. Implementers supply type and isChannel. Both the
 * default methods and KindChecks delegate to ConversationKindChecks, so either path gives the same
 * answer.
 */
package app.conversation

interface ConversationKind {

    val type: String?

    fun isChannel(): Boolean

    fun isDirect(): Boolean = ConversationKindChecks.isDirect(this)

    fun isOpenChannel(): Boolean = ConversationKindChecks.isOpenChannel(this)

    /**
     * The checks shared by every kind of conversation.
     */
    object KindChecks {
        @JvmStatic
        fun isDirect(kind: ConversationKind): Boolean = ConversationKindChecks.isDirect(kind)

        @JvmStatic
        fun isOpenChannel(kind: ConversationKind): Boolean = ConversationKindChecks.isOpenChannel(kind)
    }
}
