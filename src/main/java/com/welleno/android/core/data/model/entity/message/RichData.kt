/*
 * Models a message's rich payload as parsed by Gson, where type selects the kind and content stays
 * raw JSON until a caller decodes it. The is... checks match type against fixed tags ignoring
 * case, while isHeads reads answer instead.
 */
package com.welleno.android.core.data.model.entity.message

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class RichData(
    @SerializedName("type") var type: String? = null,
    @SerializedName("version") var version: Double? = null,
    @SerializedName("content") private var content: JsonElement? = null,
    @SerializedName("answer") var answer: Int? = null,
    @SerializedName("parent_message_id") var parentMessageId: String? = null,
    @SerializedName("quote") var reply: QuoteData? = null,
    @SerializedName("forward") var forward: QuoteData? = null
) {
    /**
     * Decodes content into T with the caller's Gson, or returns null when content is null; reified
     * T lets the kotson extension build the type token.
     */
    inline fun <reified T : Any> getData(gson: Gson): T? {
        return getContent()?.let { gson.fromJson<T>(it) }
    }

    /**
     * Only a primitive content yields text, with every double quote removed; objects, arrays and
     * null give null.
     */
    fun stripQuotesFromContent(): String? =
        if (content?.isJsonPrimitive == true) {
            content?.asJsonPrimitive?.asString?.replace("\"", "")
        } else {
            null
        }

    fun getContent(): JsonElement? {
        return content
    }

    fun setContent(content: JsonElement?) {
        this.content = content
    }

    fun hasReply(): Boolean {
        return reply != null
    }

    fun isAddress(): Boolean {
        // A null type makes this and each sibling check false.
        return "address".equals(type, true)
    }

    fun isCodeBlock(): Boolean {
        return "codeblock".equals(type, true)
    }

    fun isCointoss(): Boolean {
        return "cointoss".equals(type, true)
    }

    fun isConfetti(): Boolean {
        return "confetti".equals(type, true)
    }

    fun isGoogle(): Boolean {
        return "google".equals(type, true)
    }

    fun isHeads(): Boolean {
        // True only when answer is exactly 0; null gives false.
        return answer != null && answer == 0
    }

    fun isMarkdown(): Boolean {
        return "markdown".equals(type, true)
    }

    fun isTearound(): Boolean {
        return "teaRound2".equals(type, true)
    }

    fun isTimeline(): Boolean {
        return "timeline".equals(type, true)
    }

    fun isVimeo(): Boolean {
        return "vimeo".equals(type, true)
    }

    fun isYoutube(): Boolean {
        return "youtube".equals(type, true)
    }
}
