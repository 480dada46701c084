/*
 * A batch of messages with paging flags for whether more exist overall, before or after it; the
 * list may be null and each flag defaults to false.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class NestedMessageDataResource(
  @SerializedName("messages")
  var messages: List<MessageDataResource>? = null,

  @SerializedName("has_more")
  var hasMore: Boolean? = false,

  @SerializedName("has_more_before")
  var hasMoreBefore: Boolean? = false,

  @SerializedName("has_more_after")
  var hasMoreAfter: Boolean? = false
)
