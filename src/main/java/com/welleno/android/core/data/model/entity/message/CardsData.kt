/*
 * Holds card content framed by optional pre and post text, as either a cards list or one card.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class CardsData(
    @SerializedName("pretext")
    var preText: String? = null,
    @SerializedName("cards")
    var cards: List<Card>? = emptyList(),
    @SerializedName("card")
    var card: Card? = null,
    @SerializedName("posttext")
    var postText: String? = null
) {
    companion object {
        /**
         * Sets only card, so cards stays an empty list.
         */
        fun withCard(card: Card): CardsData {
            return CardsData(card = card)
        }

        /**
         * Leaves cards an empty list and everything else null.
         */
        fun empty(): CardsData {
            return CardsData()
        }
    }
}
