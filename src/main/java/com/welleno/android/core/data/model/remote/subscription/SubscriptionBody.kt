/*
 * Builds the JSON body for adding or removing subscriptions, where each subscription is an id
 * paired with a list of keys. Gson nests both lists under "subscriptions". Each companion factory
 * returns a body with one entry for one group id and the member_change key, and leaves the
 * opposite list empty.
 */
package com.welleno.android.core.data.model.remote.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionBody(
    @SerializedName("subscriptions")
    val subscriptions: Subscriptions
) {
    data class Subscriptions(
        @SerializedName("added")
        val added: List<Subscription>? = emptyList(),
        @SerializedName("removed")
        val removed: List<Subscription>? = emptyList()
    ) {
        data class Subscription(
            @SerializedName("id")
            val id: String?,
            @SerializedName("keys")
            val keys: List<String>?
        )
    }

    companion object {
        const val DEFAULT = "default"
        const val MEMBER_CHANGE = "member_change"

        /**
         * For example, groupId "g1" gives added = [{id: "g1", keys: ["member_change"]}] and
         * removed = [].
         */
        fun addMemberChanges(groupId: String): SubscriptionBody {
            return SubscriptionBody(
                subscriptions = Subscriptions(
                    added = listOf(
                        Subscriptions.Subscription(
                            id = groupId,
                            keys = listOf(MEMBER_CHANGE)
                        )
                    )
                )
            )
        }

        /**
         * This builds the same single entry as addMemberChanges, but places it in removed.
         */
        fun removeMemberChanges(groupId: String): SubscriptionBody {
            return SubscriptionBody(
                subscriptions = Subscriptions(
                    removed = listOf(
                        Subscriptions.Subscription(
                            id = groupId,
                            keys = listOf(MEMBER_CHANGE)
                        )
                    )
                )
            )
        }
    }
}
