/*
 * Maps a search item's icon key to a nullable IconSearchContainer.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class SearchIconResourceItem(@SerializedName("icon") val iconContainer: IconSearchContainer? = null)
