/*
 * Holds one inbox conversation row as a mutable data class and answers questions about what kind
 * of row it is. Most kind checks decode the `additionalData` JSON, which `AdditionalData` wraps,
 * with a Gson instance the caller passes in. Nothing is cached, so each call parses again. Search
 * results use `highlightRanges` and `text` to build a short snippet with coloured matches.
 * `messageRetention` and `type` give a localized "disappears in" label.
 */
package com.welleno.android.core.data.model.ui.inbox

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.R
import app.conversation.ConversationKind
import app.organisation.MessageRetention
import com.welleno.android.app.util.hasNonEmptyRange
import com.welleno.android.app.util.safeSubstring
import com.welleno.android.app.util.toSpannableString
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.CardData
import com.welleno.android.core.data.model.entity.message.CardsData
import com.welleno.android.core.data.model.entity.message.QuickReply
import com.welleno.android.core.data.model.entity.message.QuoteContainer
import com.welleno.android.core.data.model.entity.message.QuoteData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.remote.message.FromTo
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.ImageItem
import com.welleno.android.core.data.model.ui.base.UserStatus
import org.joda.time.DateTime

/**
 * `highlightRanges` gives from/to character offsets into `text`. The snippet builder reads them in
 * list order and compares each range with its neighbours, so they need to be ascending.
 * `isConfirmed` defaults to true, so a freshly built item is not pending.
 */
data class ConversationItem(
    override var id: String,
    override var conversationId: String? = null,
    var conversationSubject: String? = null,
    override var recipient: String? = null,
    override var photoId: String? = null,
    override var initials: String? = null,
    override var messageType: String? = null,
    override var isUser: Boolean = false,
    override var aliasId: String? = null,
    override var isGroup: Boolean? = false,
    override var type: String? = null,
    override var isConfirmed: Boolean = true,
    override var isError: Boolean = false,
    override var additionalData: String? = null,
    override var internalText: String? = null,
    override var createdAt: DateTime? = null,
    override var updatedAt: DateTime? = null,
    override var userId: String? = null,
    override var appIdentityId: String? = null,
    var unreadCount: Int? = 0,
    override var edited: Boolean? = false,
    override var highlightedAt: DateTime? = null,
    var highlightRanges: List<FromTo>? = null,
    var isFollowOnItem: Boolean? = false,
    var isPrivate: Boolean? = false,
    override var permissions: List<String>? = emptyList(),
    var isDirty: Boolean? = false,
    var quickReplies: List<QuickReply>? = emptyList(),
    var quotedMessageId: String? = null,
    override var likeCount: Int? = 0,
    override var like: Boolean? = false,
    override var parentMessageId: String? = null,
    override var deletedBy: String? = null,
    override var isDeletedByCurrentUser: Boolean? = null,
    override var hasChildren: Boolean? = null,
    override var translationText: String? = null,
    override var translationHasError: Boolean? = null,
    override var translationIsLoading: Boolean? = null,
    override var translationDirection: String? = null,
    override var messageHash: String? = null,
    override var detectedLanguage: String? = null,
    override var userPresenceStatus: UserStatus? = null,
    override var userPresenceMessage: String? = null,
    override var doNotDisturbs: List<DoNotDisturb>? = null,
    override var doNotDisturbEnabled: Boolean? = false,
    override var timezone: String? = null,
    override val companyName: String? = null,
    override val departmentName: String? = null,
    override val jobTitle: String? = null,
    val aliasSubtitle: String? = null,
    override val isRelevantComment: Boolean? = null,
    val messageRetention: MessageRetention? = null
) : ImageItem, BasicConversationItem, ContactDetailsLine, ConversationKind {

    // Builds an item whose id is an empty string, with every other field at its default.
    constructor() : this("")

    // Decodes a quote only for message or rich rows; for any other kind the result is null without
    // parsing. A row with a quote object in its data yields that object.
    private fun getQuoteData(gson: com.google.gson.Gson): QuoteData? =
        if (isMessage() || isRich()) {
            val quoteData = AdditionalData(additionalData).data?.let {
                gson.fromJson<QuoteContainer>(it)
            }?.quote
            quoteData
        } else {
            null
        }

    // A row qualifies if it is a simple message or a picture, or if its data decodes to a quote.
    fun canBeForwardedOrReplied(gson: com.google.gson.Gson) =
        isSimpleMessage() || isPic() || isQuote(gson)

    // Spans the whole sequence, not a sub-range. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at
    // the start take the colour but not text inserted at the end.
    private fun highlight(sequence: CharSequence, color: Int): CharSequence {
        return sequence.toSpannableString().apply {
            setSpan(
                BackgroundColorSpan(color),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    // With no ranges, the whole message comes back with no spans.
    private fun stripHighlightRangeToSpannable(
        message: String,
        color: Int,
        highlightRanges: List<FromTo>?
    ): Spanned {
        if (highlightRanges.isNullOrEmpty()) return SpannableStringBuilder(message)

        val spannableStringBuilder = SpannableStringBuilder()

        var lastItem: FromTo? = null

        // Each match keeps up to this many characters of context on each side.
        val padding = 10

        highlightRanges.forEachIndexed { index, fromTo ->
            val from = fromTo.from
            val to = fromTo.to
            val paddingBefore = from - padding

            // Close to the previous match, the prefix starts where that match's postfix stopped,
            // so no character appears twice. For ranges (15,18) then (22,25), the first postfix
            // covers 18..22 and the second prefix starts at 18+min(10,4)=22, which makes it empty.
            // With a gap of 15, the postfix covers 10 characters, the prefix covers the last 5,
            // and the text runs on unbroken. With a gap over 20, the prefix starts with "...".
            var prefix =
                if (message.hasNonEmptyRange(paddingBefore, from) && lastItem != null && lastItem!!.to + padding >= paddingBefore) {
                    message.safeSubstring(lastItem!!.to + kotlin.math.min(padding, from - lastItem!!.to), from)
                } else if (message.hasNonEmptyRange(paddingBefore, from)) {
                    "..." + message.safeSubstring(paddingBefore, from)
                } else {
                    ""
                }
            val highlight = message.safeSubstring(from, to)
            var postFix = ""

            val paddingAfter = to + padding

            val nextItem = highlightRanges.elementAtOrNull(index + 1)

            // If the next match begins within the padding, the postfix runs up to it and takes the
            // whole gap.
            if (message.hasNonEmptyRange(to, paddingAfter) && nextItem != null && nextItem.from - padding <= to) {
                postFix = message.safeSubstring(to, nextItem.from)
            } else {
                if (message.hasNonEmptyRange(to, paddingAfter)) {
                    // Only the last range gets a trailing "...". Between ranges, the next prefix
                    // adds the ellipsis when one is needed. For
                    // "abcdefghijklmnopqrstuvwxyz0123456789" with one range (15,18), the result is
                    // "...fghijklmno" + highlighted "pqr" + "stuvwxyz01...".
                    postFix = message.safeSubstring(to, paddingAfter) + if (index == highlightRanges.lastIndex) "..." else ""
                }
            }

            spannableStringBuilder
                .append(prefix)
                .append(highlight(highlight, color))
                .append(postFix)

            // The next iteration reads this to decide whether its prefix continues the previous
            // postfix.
            lastItem = fromTo
        }

        return spannableStringBuilder
    }

    // Returns the same resource string for every item, whatever its content.
    override fun deletedMessage(context: Context): String {
        return context.getString(R.string.message_has_been_deleted)
    }

    fun isAddress(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isAddress() == true

    // Uses fromJsonOrNull, so data that does not parse gives false. It is also false when the
    // cards list is missing or empty.
    fun isCardList(gson: com.google.gson.Gson): Boolean =
        isCard() && AdditionalData(additionalData).data?.let {
            gson.fromJsonOrNull<CardsData>(it)
        }?.cards?.isNotEmpty() == true

    fun isCodeBlock(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isCodeBlock() == true

    fun isCointoss(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isCointoss() == true

    fun isConfetti(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isConfetti() == true

    fun isGoogle(gson: com.google.gson.Gson): Boolean =
        isCard() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isGoogle() == true

    // Looks only at the first section of the single card.
    fun isLinkCard(gson: com.google.gson.Gson): Boolean =
        isCard() && AdditionalData(additionalData).data?.let {
            gson.fromJsonOrNull<CardData>(it)
        }?.card?.sections?.let {
            it.firstOrNull()
        }?.isLink() == true

    // Parses before checking `isRich`, so the data is decoded even for rows that are not rich.
    fun isMarkdown(gson: com.google.gson.Gson): Boolean =
        AdditionalData(additionalData).data?.let {
            gson.fromJsonOrNull<RichData>(it)
        }?.let { isRich() && it.isMarkdown() } == true

    fun isQuote(gson: com.google.gson.Gson): Boolean = getQuoteData(gson) != null

    fun isSingleCard(gson: com.google.gson.Gson): Boolean =
        isCard() && AdditionalData(additionalData).data?.let {
            // Uses plain `let`, so a null parse gives false for both tests. True when a lone
            // `card` exists or `cards` holds exactly one entry.
            gson.fromJsonOrNull<CardsData>(it)
        }.let { it?.card != null || it?.cards?.size == 1 }

    fun isTearound(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isTearound() == true

    fun isTimeline(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isTimeline() == true

    fun isVimeo(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isVimeo() == true

    fun isYoutube(gson: com.google.gson.Gson): Boolean =
        isRich() && AdditionalData(additionalData).data?.let {
            gson.fromJson<RichData>(it)
        }?.isYoutube() == true

    private fun isCard(): Boolean = "card".equals(messageType, true)

    // Data that does not parse counts as absent, so the row's type checks don't throw on it.
    private inline fun <reified T : Any> com.google.gson.Gson.fromJsonOrNull(json: String): T? =
        try { fromJson<T>(json) } catch (e: com.google.gson.JsonParseException) { null }

    // An item is pending while it is neither confirmed nor marked as an error.
    fun isPending(): Boolean = !isConfirmed && !isError

    override fun isChannel(): Boolean = isGroup == true

    fun isHeader(): Boolean = "header".equals(messageType, true)

    fun isHidden(): Boolean = "hidden".equals(messageType, true)

    fun isQuickReply(): Boolean = QUICK_REPLY.equals(messageType, true)

    fun isShitter(): Boolean = isSimpleMessage() && internalText == "/shitter"

    override fun getImageId(): String? = photoId

    // Null when the item has no text. Otherwise it is the snippet built from `highlightRanges`.
    fun getSpannableWithHighlight(color: Int): Spanned? =
        this.text?.let {
            stripHighlightRangeToSpannable(it, color, this.highlightRanges)
        }

    fun retentionString(context: Context): String? {
        // Only "open" and "direct" types read a retention value. Any other type, or a missing
        // retention, counts as zero.
        val retentionMinutes = when (type) {
            "open" -> messageRetention?.openChatRetentionMinutes ?: 0
            "direct" -> messageRetention?.directChatRetentionMinutes ?: 0
            else -> 0
        }

        return if (retentionMinutes > 0) {
            // Under a day, minutes are shown as whole hours by integer division. For example, 90
            // gives 1 hour and 30 gives 0 hours.
            val quantityString = if (retentionMinutes < 1440) {
                val hours = retentionMinutes / 60
                context.resources.getQuantityString(R.plurals.disappears_in_hours, hours, hours)
            } else {
                // From a day up, minutes are shown as whole days. For example, 2000 gives 1 day
                // and 2880 gives 2 days.
                val days = retentionMinutes / 1440
                context.resources.getQuantityString(R.plurals.disappears_in_days, days, days)
            }

            quantityString
        } else {
            // A null result means the row has no retention label.
            null
        }
    }

    companion object {
        const val QUICK_REPLY = "quick_reply"
        const val EMPTY_ID = "empty-id"

        /**
         * Gives a one-element list whose placeholder row carries EMPTY_ID as both id and
         * conversationId.
         */
        fun emptyState() = listOf(ConversationItem(id = EMPTY_ID, conversationId = EMPTY_ID))
    }
}
