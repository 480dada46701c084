/*
 * Gson-mapped link preview (URL, title, description, image URL) that can be turned into a
 * CardSection.Link.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

data class FeedLinkPreviewResource(@SerializedName("url") var url: String?,
                                   @SerializedName("title") var title: String?,
                                   @SerializedName("description") var desc: String?,
                                   @SerializedName("imageUrl") var imageUrl: String?

)  {

  // The fourth and fifth Link parameters keep their defaults
  fun toLink(): CardSection.Link = CardSection.Link(title, desc, url, imageUrl = imageUrl, imagePlacement = "left")

}
